/*
 * Replacement written for this app's calls of Glide: the ImageView target. begin(request) clears the
 * request the view last had (read through getRequest), stores the new one through setRequest and
 * starts it; the view shows the placeholder, then the result through setResource, or the error
 * drawable if the file can't be decoded.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

public abstract class ImageViewTarget<Z> {

    private final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    protected abstract void setResource(Z resource);

    public abstract void setRequest(Request request);

    public abstract Request getRequest();

    public void begin(Request request) {
        Request previous = getRequest();
        if (previous != null) {
            previous.clear();
        }
        setRequest(request);
        request.begin();
    }

    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    public void onResourceReady(Z resource) {
        setResource(resource);
    }

    public void onLoadFailed(Drawable error) {
        view.setImageDrawable(error);
    }
}
