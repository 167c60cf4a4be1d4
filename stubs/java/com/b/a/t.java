/*
 * Replacement for Picasso's entry point (com.squareup.picasso.Picasso, obfuscated as com.b.a.t):
 * hands every call on to the real Picasso 2.5.2.
 */
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public x a(String path) {
        return new x(picasso.load(path));
    }

    public x a(File file) {
        return new x(picasso.load(file));
    }

    public x a(Integer resourceId) {
        return new x(picasso.load(resourceId));
    }

    public void a(Object tag) {
        picasso.pauseTag(tag);
    }

    public void b(Object tag) {
        picasso.resumeTag(tag);
    }
}
