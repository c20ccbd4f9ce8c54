/*
 * Wraps a catalogue item as a basket line for SaleCalculation.
 */
package com.pelbedex.flexyandroid.model;

import java.io.Serializable;

public class SaleItem implements Serializable {

    public BaseItem item;

    public SaleItem(BaseItem item) {
        this.item = item;
    }
}
