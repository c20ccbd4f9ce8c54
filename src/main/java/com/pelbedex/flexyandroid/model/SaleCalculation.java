/*
 * Holds the basket: the lines to pay and the services held aside. Both lists are public and
 * changed in place. getLoyaltyCard returns the first SaleLoyaltyCard it finds, or null if there is
 * none.
 */
package com.pelbedex.flexyandroid.model;

import java.util.ArrayList;
import java.util.List;

public class SaleCalculation {

    public List<SaleItem> payableObjects = new ArrayList<>();
    public List<Service> bufferedServices = new ArrayList<>();

    public void addBufferedService(Service service) {
        bufferedServices.add(service);
    }

    public void addPayableObject(SaleItem saleItem) {
        payableObjects.add(saleItem);
    }

    public void removePayableObject(SaleItem saleItem) {
        // Removal goes by equals, which SaleItem does not override, so the same instance that was
        // added must be passed.
        payableObjects.remove(saleItem);
    }

    public SaleLoyaltyCard getLoyaltyCard() {
        for (SaleItem saleItem : payableObjects) {
            if (saleItem instanceof SaleLoyaltyCard) {
                return (SaleLoyaltyCard) saleItem;
            }
        }
        return null;
    }
}
