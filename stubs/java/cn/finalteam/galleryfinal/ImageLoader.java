/*
 * Replacement written for this app's calls of GalleryFinal: the image loader interface the picker
 * draws its thumbnails through (implemented by the app's GlideImageLoader).
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
