/*
 * Robolectric test of ShareActivitySingle. It writes a 50x30 JPEG and opens the screen with its
 * absolute path as "ImagePath". It checks that the screen shows the image, and that the share
 * button starts a chooser wrapping an ACTION_SEND of type image/jpeg whose stream is that file.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivitySingleTest {

    @Test
    public void showsTheSavedImageAndSendsItAsJpeg() throws Exception {
        // The PhotoTextCollage folder is not created here, so it must already exist when the file
        // is opened.
        File file = new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage/2026-01-02_03-04-05.jpeg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        Activity activity = Robolectric.buildActivity(ShareActivitySingle.class,
                new Intent().putExtra("ImagePath", file.getAbsolutePath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        // A width of 50 shows that the image was decoded at its saved size.
        assertEquals(50, shown.getWidth());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream extra is expected to be a file Uri built from the same File.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
