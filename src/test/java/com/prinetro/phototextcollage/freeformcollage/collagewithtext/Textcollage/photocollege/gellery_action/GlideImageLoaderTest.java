/*
 * Checks that GlideImageLoader puts the placeholder in the view at once and later replaces it with
 * the photo file decoded to exactly the requested width and height. A second call on the same view
 * must store a different request under the adapter_item_tag_key tag. The test pumps the main
 * looper while decoding happens off the main thread.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import cn.finalteam.galleryfinal.widget.GFImageView;

@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void drawsThePhotoFileAtTheAskedSizeAfterThePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File red = new File(activity.getCacheDir(), "red.jpg");
        // A 400x200 photo is larger than the requested 100x50 but has the same 2:1 ratio, so the
        // size check shows the image was scaled.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(red);
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        GFImageView view = new GFImageView(activity);
        Drawable placeholder = new ColorDrawable(Color.GRAY);

        new GlideImageLoader().displayImage(activity, red.getPath(), view, placeholder, 100, 50);
        assertSame(placeholder, view.getDrawable());
        Object request = view.getTag(R.id.adapter_item_tag_key);
        long end = System.currentTimeMillis() + 30000;
        // Polls for up to 30 seconds. If no GlideDrawable arrives in time, the cast below fails.
        while (!(view.getDrawable() instanceof GlideDrawable) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Bitmap shown = ((GlideDrawable) view.getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(50, shown.getHeight());
        // The centre pixel (50, 25) must still read as red, within a JPEG tolerance of 12 levels.
        assertTrue(Math.abs(Color.red(shown.getPixel(50, 25)) - 255) < 12 && Color.blue(shown.getPixel(50, 25)) < 12);

        new GlideImageLoader().displayImage(activity, red.getPath(), view, placeholder, 100, 50);
        // Calling displayImage again on the same view must replace the stored request tag instead
        // of keeping the first one.
        assertNotSame(request, view.getTag(R.id.adapter_item_tag_key));
    }
}
