/*
 * Replacement written for this app's calls of Glide: the drawable request builder. a(Drawable) is the
 * placeholder, b(Drawable) the error drawable, a(w, h) the size to decode at; a(target) clears the
 * target's previous request and starts a new one. Nothing is cached by this replacement, so the
 * disk-cache strategy a(b_2) and the skip-memory-cache switch a(boolean) have nothing to turn off.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.b_2;
import com.bumptech.glide.g.b.e;
import com.bumptech.glide.load.resource.a.b;

public class c {

    private final Context context;
    private final String model;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;

    c(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public c a(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public c b(Drawable error) {
        this.error = error;
        return this;
    }

    public c a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public c a(com.bumptech.glide.load.b.b_2 diskCacheStrategy) {
        return this;
    }

    public c a(boolean skipMemoryCache) {
        return this;
    }

    public void a(e<b> target) {
        target.begin(new b_2(context, model, width, height, placeholder, error, target));
    }
}
