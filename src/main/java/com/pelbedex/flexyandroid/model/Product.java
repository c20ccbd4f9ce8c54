/*
 * Stock-tracked item whose detail text and colour switch on whether stock is above zero; zero or
 * negative stock counts as out of stock.
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;

public class Product extends BaseItem {

    public boolean isBuyableOnWebSite;
    public int stock;

    public boolean hasStock() {
        return stock > 0;
    }

    @Override
    public String getStrDetail(GlobalVariables gvars) {
        return hasStock() ? "En stock" : "En rupture de stock";
    }

    public int getColor() {
        return hasStock() ? 0xFF2E7D32 : 0xFFC62828;
    }
}
