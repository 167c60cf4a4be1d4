package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.pip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.CollageGridTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PIPGridTest {

    @Test
    public void pickedPhotoOpensPipFrameInTheTappedLayout() throws Exception {
        CollageGridTest.writePhotos(1);
        Activity grid = Robolectric.buildActivity(PIPGrid.class).setup().visible().get();
        assertEquals(10, ((GridView) grid.findViewById(R.id.art_grid_view)).getAdapter().getCount());
        Intent frameIntent = CollageGridTest.tapAndPick(grid, 9, 1);
        assertEquals(PIPFrame.class.getName(), frameIntent.getComponent().getClassName());
        assertEquals(9, frameIntent.getIntExtra("position", -1));
        assertEquals(CollageGridTest.photo(0), frameIntent.getStringExtra("Path"));
    }
}
