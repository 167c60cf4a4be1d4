/*
 * Replacement written for this app's calls of Glide: one load request. begin() shows the placeholder
 * and decodes the file on a background thread, sampled down (inSampleSize) to no less than the
 * requested size, then hands the drawable to the target on the main thread unless clear() was called
 * meanwhile (the view was given another request).
 */
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Request {

    // One thread: under Robolectric's native graphics, the first file decode of a JVM sets up its JNI
    // class references and aborts the JVM when two threads reach that set-up at once.
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final String path;
    private final int width;
    private final int height;
    private final Drawable placeholder;
    private final Drawable error;
    private final ImageViewTarget<GlideDrawable> target;
    private volatile boolean cleared;

    public Request(Context context, String model, int width, int height, Drawable placeholder, Drawable error, ImageViewTarget<GlideDrawable> target) {
        this.context = context;
        this.path = model.substring("file://".length());
        this.width = width;
        this.height = height;
        this.placeholder = placeholder;
        this.error = error;
        this.target = target;
    }

    public void begin() {
        target.onLoadStarted(placeholder);
        final Handler main = new Handler(Looper.getMainLooper());
        DECODER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cleared) {
                            return;
                        }
                        if (bitmap != null) {
                            target.onResourceReady(new GlideDrawable(context.getResources(), bitmap));
                        } else {
                            target.onLoadFailed(error);
                        }
                    }
                });
            }
        });
    }

    public void clear() {
        cleared = true;
    }

    private Bitmap decode() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
