/*
 * Item type for loyalty cards, with a flag for online sale.
 */
package com.pelbedex.flexyandroid.model;

public class LoyaltyCard extends BaseItem {

    public boolean isBuyableOnWebSite;
}
