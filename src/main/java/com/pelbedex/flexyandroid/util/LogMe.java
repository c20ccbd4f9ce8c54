/*
 * Thin wrappers over android.util.Log; dDebug writes only when the app is built as debuggable.
 */
package com.pelbedex.flexyandroid.util;

import android.util.Log;

public class LogMe {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void dDebug(String tag, String message) {
        if (MyApp.isDebug()) {
            Log.d(tag, message);
        }
    }
}
