/*
 * Settings parsed from global_variables.json: feature switches, the site's phone and currency, the
 * active loyalty card, the categories and the image base URL. Helpers build image URLs, wrap items
 * as basket lines and look up an item's category.
 */
package com.pelbedex.flexyandroid.util;

import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.model.LoyaltyCard;
import com.pelbedex.flexyandroid.model.SaleItem;
import com.pelbedex.flexyandroid.model.SaleLoyaltyCard;

import java.util.List;

public class GlobalVariables {

    public WebsiteInfo websiteInfo;
    public Site site;
    public LoyaltyCard activeLoyaltyCard;
    public List<Category> categories;
    public String imageBaseUrl;

    public static class WebsiteInfo {
        /**
         * These fields are package-private and have no setters, so they are filled by reflection,
         * as Gson does, or from within this package.
         */
        boolean serviceGift, onlineBooking, productPayment, loyaltyCardPayment;

        public boolean hasServiceGift() {
            return serviceGift;
        }

        public boolean onlineBooking() {
            return onlineBooking;
        }

        public boolean hasProductPayment() {
            return productPayment;
        }

        public boolean hasLoyaltyCardPayment() {
            return loyaltyCardPayment;
        }
    }

    public static class Site {
        public String phoneNumber, currency;

        public String getPhoneNumberWithoutSpace() {
            // Only plain spaces are removed; for example, "01 23 45 67 89" gives "0123456789",
            // ready for a tel: URI.
            return phoneNumber.replace(" ", "");
        }
    }

    public String getImageUrl(BaseItem item) {
        // The base and the file name are joined as they are, so the base must carry any separator;
        // an item with no image gives null.
        return item.image == null ? null : imageBaseUrl + item.image;
    }

    public String getImageUrlPreview(BaseItem item) {
        // Previews use the same full image URL.
        return getImageUrl(item);
    }

    public SaleItem getPayableObject(BaseItem item) {
        // Loyalty cards become a SaleLoyaltyCard so the basket can find them later; any other item
        // becomes a plain SaleItem.
        return item instanceof LoyaltyCard ? new SaleLoyaltyCard((LoyaltyCard) item) : new SaleItem(item);
    }

    public Category findParentCategory(BaseItem item) {
        // Linear scan: the first match wins, and null means no category has that id.
        for (Category category : categories) {
            if (category.id == item.categoryId) {
                return category;
            }
        }
        return null;
    }
}
