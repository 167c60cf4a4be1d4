/*
 * Tests the filter editor in its two modes. Started for a result, it writes the filtered photo to
 * a new file and returns that file's URI. Started with a "module" extra of 1, it saves into the
 * PhotoTextCollage folder and opens the share screen. Both tests filter the same single-colour
 * JPEG from a hidden temp folder and compare one pixel before and after.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.ShareActivitySingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * A single known colour lets each filter's effect be checked with channel arithmetic at one
     * pixel.
     */
    static final int PHOTO_COLOUR = 0xFF3366CC;

    /**
     * Writes a 60x40 JPEG, so (30, 20), which the tests read later, is its centre pixel.
     */
    static String photo() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp");
        dir.mkdirs();
        File file = new File(dir, "IMG1.jpeg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOUR);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Opens the editor on a photo, taps the filter at the given strip position and saves. */
    static Activity filterAndSave(Intent intent, int filter) {
        Activity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ((ViewGroup) activity.findViewById(R.id.filter_strip)).getChildAt(filter).performClick();
        shadowOf(activity).clickMenuItem(R.id.save);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void forAResultReturnsANewFileWithTheFilteredPhoto() throws IOException {
        String input = photo();
        Activity activity = filterAndSave(new Intent().putExtra("image", input), 1); // Gray

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // "ImageUri" holds a string URI; getPath turns the file URI back into a path that can be
        // decoded.
        String output = Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("ImageUri")).getPath();
        assertNotEquals(input, output);
        int before = BitmapFactory.decodeFile(input).getPixel(30, 20);
        int after = BitmapFactory.decodeFile(output).getPixel(30, 20);
        assertNotEquals(before, after);
        // PHOTO_COLOUR has red 0x33 (51) and blue 0xCC (204). A red-blue gap under 8 after Gray
        // shows the channels were made roughly equal.
        assertTrue(Math.abs(Color.red(after) - Color.blue(after)) < 8);
    }

    @Test
    public void fromHomeSavesIntoTheAppFolderAndOpensTheShareScreen() throws IOException {
        Activity activity = filterAndSave(new Intent().putExtra("image", photo()).putExtra("module", 1), 3); // Invert

        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage").listFiles();
        assertEquals(1, saved.length);
        // The saved name must be a date-and-time stamp: hyphenated date, underscore, hyphenated
        // time, then .jpeg.
        assertTrue(saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpeg"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("ImagePath"));
        int inverted = BitmapFactory.decodeFile(saved[0].getPath()).getPixel(30, 20);
        // Invert maps red 51 to 255 - 51 = 204. The tolerance of 8 absorbs JPEG loss.
        assertTrue(Math.abs(Color.red(inverted) - (255 - Color.red(PHOTO_COLOUR))) < 8);
    }
}
