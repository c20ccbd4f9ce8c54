/*
 * Sends an add_to_cart analytics event with the item's id, label and final price, so an item with
 * an internet price logs that price.
 */
package com.pelbedex.flexyandroid.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelbedex.flexyandroid.model.SaleItem;

public class LogEventsFireBase {

    /**
     * The analytics client is taken from the application object, so MyApp must be created before
     * any instance of this class.
     */
    private final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApp.getInstance());

    public void logAddToCart(SaleItem saleItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", saleItem.item.id);
        bundle.putString("item_name", saleItem.item.label);
        bundle.putDouble("price", saleItem.item.getFinalPrice());
        firebaseAnalytics.logEvent("add_to_cart", bundle);
    }
}
