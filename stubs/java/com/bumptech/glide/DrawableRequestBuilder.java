/*
 * Replacement written for this app's calls of Glide: the drawable request builder. override(w, h)
 * is the size to decode at; into(target) clears the target's previous request and starts a new
 * one. Nothing is cached by this replacement, so the disk-cache strategy and the
 * skip-memory-cache switch have nothing to turn off.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableRequestBuilder {

    private final Context context;
    private final String model;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;

    DrawableRequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public DrawableRequestBuilder placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public DrawableRequestBuilder error(Drawable error) {
        this.error = error;
        return this;
    }

    public DrawableRequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return this;
    }

    public DrawableRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        return this;
    }

    public void into(ImageViewTarget<GlideDrawable> target) {
        target.begin(new Request(context, model, width, height, placeholder, error, target));
    }
}
