/*
 * Robolectric test of MainActivity's two tabs. The first tab's grid maps cells 0 to 5 to
 * OneCollageGrid through SixCollageGrid, and cell 2 is labelled "Three Frame". After switching the
 * pager to its second page, that page's grid must have six cells, and cell 3 must open a market
 * details page.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.FiveCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.FourCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.OneCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.SixCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.ThreeCollageGrid;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage.TwoCollageGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gets a new cell view from the adapter instead of reading a laid-out child, so the tap works
     * even for cells that are off screen. The position is also passed as the item id.
     */
    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void tabOneCellsOpenTheirGridsAndTabTwoCellsOpenTheStore() {
        // visible() attaches and lays out the window so the pager and its grids exist. The idle
        // then runs any layout work that was posted.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);

        GridView one = (GridView) home.findViewById(R.id.gridViewOfOne);
        TextView label = (TextView) one.getAdapter().getView(2, null, one).findViewById(R.id.item_name);
        assertEquals("Three Frame", label.getText().toString());
        // Entry i is the screen that cell i of the first tab must open.
        Class<?>[] grids = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class,
                FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
        for (int i = 0; i < 6; i++) {
            tap(one, i);
            assertEquals(grids[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        pager.setCurrentItem(1);
        // Runs the posted work from the page change before the second page's grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView two = (GridView) home.findViewById(R.id.gridViewOfTwo);
        assertEquals(6, two.getAdapter().getCount());
        tap(two, 3);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.applock"), store.getData());
    }
}
