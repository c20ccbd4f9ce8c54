/*
 * Fixed sample service, filled in a static block; the tests expect it as the default detail item
 * and as the buffered service.
 */
package com.pelbedex.flexyandroid.util;

import com.pelbedex.flexyandroid.model.Service;

public class ConstsFake {

    public static final Service SERVICE_1 = new Service();

    static {
        SERVICE_1.label = "Soin hydratant";
        SERVICE_1.price = 45;
        SERVICE_1.categoryId = 1;
        SERVICE_1.duration = 45;
        SERVICE_1.isBookableOnWebSite = true;
    }
}
