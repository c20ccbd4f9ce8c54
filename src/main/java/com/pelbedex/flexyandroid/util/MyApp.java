/*
 * Application subclass that stores itself in a static field when created. That field gives static
 * access to the context, the debug flag, drawables, the single basket held in PrefKit, and toasts
 * shown on the main thread. Every static helper needs onCreate to have run first.
 */
package com.pelbedex.flexyandroid.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelbedex.flexyandroid.model.SaleCalculation;

public class MyApp extends Application {

    private static MyApp instance;
    private final PrefKit prefKit = new PrefKit();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static boolean isDebug() {
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Drawable getResourceDrawable(int id) {
        return instance.getDrawable(id);
    }

    public static PrefKit getPrefKit() {
        return instance.prefKit;
    }

    public static class PrefKit {
        /**
         * One basket per process, kept in memory only, so it is lost when the process ends.
         */
        private final SaleCalculation saleCalculation = new SaleCalculation();

        public SaleCalculation getSaleCalculation() {
            return saleCalculation;
        }
    }

    public static void toastOnUiThread(String message) {
        // Posting to the main looper lets code on any thread show a toast.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(instance, message, Toast.LENGTH_LONG).show());
    }
}
