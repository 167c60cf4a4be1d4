/*
 * Replacement written for this app's calls of GalleryFinal: the ImageView the picker's cells are
 * drawn into by the configured image loader.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }
}
