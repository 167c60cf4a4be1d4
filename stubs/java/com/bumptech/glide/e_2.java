/*
 * Replacement written for this app's calls of Glide: the entry point, a(activity) gives the request
 * manager h that starts loads for that activity.
 */
package com.bumptech.glide;

import android.app.Activity;

public class e_2 {

    public static h a(Activity activity) {
        return new h(activity);
    }
}
