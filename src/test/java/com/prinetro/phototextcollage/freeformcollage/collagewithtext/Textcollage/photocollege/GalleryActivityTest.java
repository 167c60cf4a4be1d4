/*
 * Robolectric test of the My creations screen. It writes two small JPEGs into the PhotoTextCollage
 * folder on external storage, launches GalleryActivity, and checks the grid's order. It then
 * checks that tapping a cell passes that file's path as "ImagePath" to ShareActivitySingle.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** My creations lists the saved images, newest first; a tap opens the share screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Writes a 60x40 JPEG at quality 90. The folder is not created here, so it has to exist
     * already or FileOutputStream fails to open the file.
     */
    private static File save(String name) throws Exception {
        File file = new File(new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage"), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void myCreationListsTheSavedImagesAndATapOpensTheShareScreen() throws Exception {
        File first = save("2026-01-01_10-00-00.jpeg");
        // This name sorts after the first one, and the test expects it at position 0, the
        // newest-first slot.
        File second = save("2026-01-02_10-00-00.jpeg");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();

        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getChildCount());
        // A non-null drawable shows that the cell actually loaded its image, not only a
        // placeholder.
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        assertEquals(second, grid.getItemAtPosition(0));
        assertEquals(first, grid.getItemAtPosition(1));

        // Position 1 holds the older file, so its path must be the one sent to the share screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(first.getPath(), share.getStringExtra("ImagePath"));
    }
}
