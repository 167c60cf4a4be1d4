/*
 * Replacement written for this app's calls of Glide: the entry point, with(activity) gives the
 * request manager that starts loads for that activity.
 */
package com.bumptech.glide;

import android.app.Activity;

public class Glide {

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }
}
