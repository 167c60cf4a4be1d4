/*
 * Replacement written for this app's calls of Glide: the request manager; a(model) starts a request
 * builder for a "file://" path.
 */
package com.bumptech.glide;

import android.content.Context;

public class h {

    private final Context context;

    h(Context context) {
        this.context = context;
    }

    public c a(String model) {
        return new c(context, model);
    }
}
