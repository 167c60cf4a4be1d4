/*
 * Implements e by loading the local file at path into a GFImageView through a chained request on
 * e_2. It uses defaultDrawable in two slots, targets width by height and sets disk caching to
 * NONE. A custom target stores its request in the view's tag, so a view always reports the request
 * that was last attached to it.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.e;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b_2;
import com.bumptech.glide.load.resource.a.b;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

public class GlideImageLoader implements e {

    @Override
    public void displayImage(final Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {

        e_2
                .a(activity)
                .a("file://" + path)
                .a(defaultDrawable)
                .b(defaultDrawable)
                .a(width, height)
                .a(com.bumptech.glide.load.b.b_2.NONE) //不做磁盘缓存

                .a(true)
                .a(new com.bumptech.glide.g.b.e<b>(imageView) {
                    @Override
                    protected void setResource(b resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(b_2 request) {
                        // Stored under the adapter_item_tag_key id and not the plain tag, so other
                        // uses of the view's default tag are left alone.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public b_2 getRequest() {
                        // Reads back whatever setRequest stored on this view, or null if nothing
                        // has been stored yet.
                        return (b_2) imageView.getTag(R.id.adapter_item_tag_key);
                    }


                });
    }

    @Override
    public void clearMemoryCache() {

    }

}
