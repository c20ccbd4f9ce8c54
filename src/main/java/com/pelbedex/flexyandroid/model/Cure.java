/*
 * Item that bundles several services, listed in cureToServices, which starts empty.
 */
package com.pelbedex.flexyandroid.model;

import java.util.ArrayList;
import java.util.List;

public class Cure extends BaseItem {

    public boolean isBuyableOnWebSite;
    public List<Service> cureToServices = new ArrayList<>();
}
