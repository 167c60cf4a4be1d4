/*
 * Implements ImageLoader by loading the local file at path into a GFImageView through a chained Glide request.
 * It uses defaultDrawable as placeholder and error drawable, targets width by height and sets disk caching to
 * NONE. A custom target stores its request in the view's tag, so a view always reports the request
 * that was last attached to it.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(final Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {

        Glide
                .with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存

                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        // Stored under the adapter_item_tag_key id and not the plain tag, so other
                        // uses of the view's default tag are left alone.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        // Reads back whatever setRequest stored on this view, or null if nothing
                        // has been stored yet.
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }


                });
    }

    @Override
    public void clearMemoryCache() {

    }

}
