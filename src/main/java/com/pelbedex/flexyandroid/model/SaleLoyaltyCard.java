/*
 * Basket line type that marks a loyalty card, so getLoyaltyCard can find it.
 */
package com.pelbedex.flexyandroid.model;

public class SaleLoyaltyCard extends SaleItem {

    public SaleLoyaltyCard(LoyaltyCard loyaltyCard) {
        super(loyaltyCard);
    }
}
