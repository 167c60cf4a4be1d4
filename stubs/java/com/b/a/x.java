/*
 * Replacement for Picasso's request builder (com.squareup.picasso.RequestCreator; the app never
 * names this type): hands every call on to the real RequestCreator of Picasso 2.5.2.
 */
package com.b.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class x {
    private final RequestCreator creator;

    x(RequestCreator creator) {
        this.creator = creator;
    }

    public x a(Transformation transformation) {
        creator.transform(transformation);
        return this;
    }

    public x a(p policy, p... additional) {
        MemoryPolicy[] more = new MemoryPolicy[additional.length];
        for (int n = 0; n < additional.length; n++) {
            more[n] = MemoryPolicy.valueOf(additional[n].name());
        }
        creator.memoryPolicy(MemoryPolicy.valueOf(policy.name()), more);
        return this;
    }

    public x a(int width, int height) {
        creator.resize(width, height);
        return this;
    }

    public x b() {
        creator.centerCrop();
        return this;
    }

    public x a(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public x b(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    public void a(ImageView target) {
        creator.into(target);
    }

    public void a(ImageView target, final e callback) {
        creator.into(target, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
