/*
 * Robolectric tests that start MainActivity, optionally with an item extra, and drive the detail
 * fragment through its buttons. They check the shown texts, back-stack names, toasts, dialogs,
 * dial intents and the shared basket. Helpers build items, launch the activity, click and drain
 * the main looper, join the visible texts, and read the name of the first back-stack entry.
 */
package com.pelbedex.flexyandroid.fragment;

import static com.pelbedex.flexyandroid.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.pelbedex.flexyandroid.*;
import com.pelbedex.flexyandroid.model.*;
import com.pelbedex.flexyandroid.util.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BaseItemDetailFragmentTest {

    /**
     * Views whose visible texts make up the detail line, in screen order; texts() skips the hidden
     * ones.
     */
    static final int[] DETAIL = {service_detail_label, service_detail_service_duration, service_detail_original_price,
            service_detail_discount, service_detail_final_price, service_detail_book_button, service_detail_offer_button};
    MainActivity activity;

    static <T extends BaseItem> T item(T item, String label, double price, double internetPrice) {
        item.label = label;
        item.price = price;
        item.internetPrice = internetPrice;
        // Any internet price above zero turns the flag on, so passing 0 means the item has no
        // online price.
        item.hasInternetPrice = internetPrice > 0;
        // All test items share category 1.
        item.categoryId = 1;
        return item;
    }

    BaseItemDetailFragment launch(BaseItem item) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelbedex.flexyandroid");
        // A null item leaves out the extra; start() then expects the texts of
        // ConstsFake.SERVICE_1.
        activity = Robolectric.buildActivity(MainActivity.class, item == null ? intent : intent.putExtra("current_item", item)).setup().get();
        return (BaseItemDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static void click(View button) {
        button.performClick();
        // Draining the main looper runs posted work, such as committed fragment transactions and
        // toasts, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String book(BaseItem item) {
        click(launch(item).bookButton);
        // Callers that expect navigation or a dialog ignore the returned text.
        return ShadowToast.getTextOfLatestToast();
    }

    static String texts(View root, int... ids) {
        String texts = "";
        for (int id : ids) {
            TextView view = root.findViewById(id);
            // Only visible views count, and each adds a trailing space, so every expected string
            // ends with a space.
            texts += view.getVisibility() == View.VISIBLE ? view.getText() + " " : "";
        }
        return texts;
    }

    String top() {
        // Each launch builds a new activity, so entry 0 is the first navigation made from that
        // launch's detail screen.
        return activity.getSupportFragmentManager().getBackStackEntryAt(0).getName();
    }

    void confirm(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Compares the dialog's message with the string resource before pressing OK.
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void start() {
        // The default service: label, 45 min and 45,00 € with no discount, plus the book and offer
        // buttons.
        assertEquals("Soin hydratant 45 min 45,00 € Réserver Offrir ", texts(launch(null).rootView, DETAIL));
    }

    @Test
    public void detail() {
        Service service = item(new Service(), "Massage", 50, 40);
        service.description = "<p>#1 Détente</p>";
        BaseItemDetailFragment fragment = launch(service);
        // Price 50 and internet price 40 show the original price, -20% and the final price; the
        // duration reads 0 min because it was never set.
        assertEquals("Massage 0 min 50,00 € -20% 40,00 € Réserver Offrir ", texts(fragment.rootView, DETAIL));
        // The web view receives the description after a category heading.
        assertTrue(shadowOf(fragment.descriptionWebView).getLastLoadDataWithBaseURL().data
                .contains("<h3>Soins du visage</h3><p>#1 Détente</p>"));
        click(fragment.offerButton);
        // The offer screen covers the detail; after the label changes, Back must show the detail
        // again with the new label.
        service.label = "Massage relaxant";
        activity.onBackPressed();
        assertEquals("Massage relaxant", fragment.labelTextView.getText());
        // A product with no stock shows the out-of-stock text and the basket button instead of the
        // book and offer buttons.
        assertEquals("Crème En rupture de stock 20,00 € Ajouter au panier ",
                texts(launch(item(new Product(), "Crème", 20, 0)).rootView, DETAIL));
    }

    @Test
    public void offer() {
        BaseItemDetailFragment fragment = launch(null);
        click(fragment.offerButton);
        // MainActivity.navigate names the entry after the action id's resource entry name.
        assertEquals("baseItemDetailToVoucherSelection", top());
        // The destination receives the very same item object in its arguments, not a copy.
        assertSame(fragment.currentItem, activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getArguments().get("current_item"));
    }

    @Test
    public void cureServices() throws InterruptedException {
        Cure cure = item(new Cure(), "Cure", 80, 0);
        cure.cureToServices = Arrays.asList(item(new Service(), "Gommage", 50, 40), item(new Service(), "Bain", 20, 0));
        ViewGroup list = launch(cure).cureRecyclerView;
        // Row views of ShopPromoViewHolder; the texts of both rows are joined in order, and the
        // second row has no discount.
        int[] ids = {promo_description, promo_service_duration, promo_original_price, promo_discount, promo_final_price};
        assertEquals("Gommage 0 min 50,00 € -20% 40,00 € Bain 0 min 20,00 € ",
                texts(list.getChildAt(0), ids) + texts(list.getChildAt(1), ids));
        ImageView image = list.getChildAt(1).findViewById(promo_image_view);
        // Glide loads off the main thread, so this polls up to 300 times at 10 ms each, about 3 s,
        // and idles the looper so the result is delivered.
        for (int i = 0; image.getDrawable() == null && i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void bookService() {
        // The default service is bookable online, so it goes straight to the booking parameters.
        book(null);
        assertEquals("baseItemDetailToBookingParams", top());
        // A service that cannot be booked online asks the user to phone; OK dials the site's
        // number without spaces.
        book(item(new Service(), "Massage", 50, 0));
        confirm(R.string.popup_service_internet_not_available);
        assertEquals("tel:0123456789", shadowOf(activity).getNextStartedActivity().getDataString());
        // Only the default service from the first booking is buffered; the service that had to be
        // phoned is not.
        assertEquals(Arrays.asList(ConstsFake.SERVICE_1), MyApp.getPrefKit().getSaleCalculation().bufferedServices);
    }

    @Test
    public void addToBasket() {
        Product product = item(new Product(), "Crème", 20, 0);
        Cure cure = item(new Cure(), "Cure", 80, 0);
        LoyaltyCard card = item(new LoyaltyCard(), "Carte", 10, 0);
        // A product not sold online shows a toast saying it is bought on site.
        assertTrue(book(product).contains("acheté sur place"));
        // All three items are now sold online, and the product gets stock so it is no longer out
        // of stock.
        product.isBuyableOnWebSite = cure.isBuyableOnWebSite = card.isBuyableOnWebSite = true;
        product.stock = 3;
        for (BaseItem item : new BaseItem[] {product, cure, card}) {
            book(item);
            assertEquals("toBasket", top());
        }
        // One add_to_cart log per basket addition, so three so far.
        assertEquals(3, ShadowLog.getLogsForTag("FirebaseAnalytics").size());

        LoyaltyCard other = item(new LoyaltyCard(), "Carte or", 30, 0);
        other.isBuyableOnWebSite = true;
        book(other);
        // A second loyalty card asks before replacing the first; confirming keeps only the new
        // card.
        confirm(R.string.popup_loyalty_card_replace);
        assertEquals("toBasket", top());
        SaleCalculation basket = MyApp.getPrefKit().getSaleCalculation();
        assertSame(other, basket.getLoyaltyCard().item);
        // Three lines remain: the product, the cure and the new card.
        assertEquals(3, basket.payableObjects.size());
    }
}
