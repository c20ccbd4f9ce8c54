/*
 * Catalogue item shared by services, products, cures and loyalty cards, with price helpers that
 * format amounts in the site's currency.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.StringKit;

import java.io.Serializable;

public class BaseItem implements Serializable {

    public int id, categoryId;
    public String label, description, image;
    public double price, internetPrice;
    public boolean hasInternetPrice;

    public double getFinalPrice() {
        // The internet price applies only when the flag is set; for example, price 50 and internet
        // price 40 with the flag set give 40.
        return hasInternetPrice ? internetPrice : price;
    }

    public String getStrFinalPrice(GlobalVariables gvars) {
        return StringKit.getStrPrice(getFinalPrice(), gvars);
    }

    public String getStrOriginalPrice(GlobalVariables gvars) {
        return StringKit.getStrPrice(price, gvars);
    }

    public String getStrDiscount() {
        // The saving as a rounded percentage: (50 − 40) × 100 / 50 = 20 gives "-20%".
        return "-" + Math.round((price - internetPrice) * 100 / price) + "%";
    }

    public String getStrDetail(GlobalVariables gvars) {
        // Plain items have no detail line; Service and Product override this.
        return null;
    }
}
