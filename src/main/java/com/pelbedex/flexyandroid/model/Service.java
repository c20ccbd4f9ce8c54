/*
 * Bookable item whose detail text is its duration in minutes; for example, 45 gives "45 min".
 */
package com.pelbedex.flexyandroid.model;

import com.pelbedex.flexyandroid.util.GlobalVariables;

public class Service extends BaseItem {

    public boolean isBookableOnWebSite;
    public int duration;

    @Override
    public String getStrDetail(GlobalVariables gvars) {
        return duration + " min";
    }
}
