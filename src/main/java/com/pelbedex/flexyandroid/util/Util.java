/*
 * Helpers for a confirmation dialog and for opening the phone dialler.
 */
package com.pelbedex.flexyandroid.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {

    public static AlertDialog getAlertDialog(Context context, int message, Runnable onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public static void phone(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialler with the number filled in but does not place the call, so
        // no call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
