/*
 * Replacement written for this app's calls of Glide: the request manager; load(model) starts a
 * request builder for a "file://" path.
 */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public DrawableRequestBuilder load(String model) {
        return new DrawableRequestBuilder(context, model);
    }
}
