/*
 * Loads an image, such as a URL or a resource id that Glide accepts, into an ImageView. The
 * request follows the activity's or fragment's lifecycle. The fragment form shows a placeholder
 * until the image arrives.
 */
package com.pelbedex.flexyandroid.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageKit {

    public static void showImage(Object image, Activity activity, ImageView imageView) {
        Glide.with(activity).load(image).into(imageView);
    }

    public static void showImage(Object image, Fragment fragment, ImageView imageView, int placeholder) {
        Glide.with(fragment).load(image).apply(RequestOptions.placeholderOf(placeholder)).into(imageView);
    }
}
