/*
 * Formats a price with two decimals and French separators; for example, 45 gives "45,00 €" when
 * the currency is "€".
 */
package com.pelbedex.flexyandroid.util;

import java.util.Locale;

public class StringKit {

    public static String getStrPrice(double price, GlobalVariables gvars) {
        return String.format(Locale.FRANCE, "%.2f %s", price, gvars.site.currency);
    }
}
