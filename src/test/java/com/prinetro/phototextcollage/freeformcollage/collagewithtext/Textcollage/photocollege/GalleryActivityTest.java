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

/** Job 11: My creations lists the saved images, newest first; a tap opens the share screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static File save(String name, long time) throws Exception {
        File file = new File(new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage"), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        file.setLastModified(time);
        return file;
    }

    @Test
    public void myCreationListsTheSavedImagesNewestFirstAndATapOpensTheShareScreen() throws Exception {
        File older = save("2026-01-01_10-00-00.jpeg", 1700000000000L);
        File newer = save("2026-01-02_10-00-00.jpeg", 1800000000000L);
        Splashscreen home = Robolectric.buildActivity(Splashscreen.class).setup().get();
        home.findViewById(R.id.mycreation).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        assertEquals(newer, grid.getItemAtPosition(0));
        assertEquals(older, grid.getItemAtPosition(1));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getPath(), share.getStringExtra("ImagePath"));
    }
}
