package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageAdepterForBOSTTest {

    /**
     * Runs the main looper and moves the clock on (Picasso's dispatcher hands results over in
     * delayed batches) until Picasso has delivered into the cell's image, or 10 s pass.
     */
    private static Drawable loaded(View cell) throws InterruptedException {
        ImageView image = (ImageView) cell.findViewById(R.id.img_theme);
        for (int n = 0; n < 1000 && !(image.getDrawable() instanceof BitmapDrawable); n++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return image.getDrawable();
    }

    @Test
    public void cellsShowTheThumbnailOfTheirEntryOnlyWhenTypeIsTrue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon);
        ArrayList<ArrayListForCheckBOSTCatagory> categories = new ArrayList<>();
        ArrayList<ArrayListForCheckBOSTItem> items = new ArrayList<>();
        for (boolean type : new boolean[]{true, false}) {
            ArrayListForCheckBOSTCatagory category = new ArrayListForCheckBOSTCatagory();
            category.setDrawableThumb(R.drawable.appicon);
            category.setType(type);
            categories.add(category);
            ArrayListForCheckBOSTItem item = new ArrayListForCheckBOSTItem();
            item.setDrawableThumb(R.drawable.appicon);
            item.setType(type);
            items.add(item);
        }
        ImageAdepterForBOSTCatagory categoryAdapter = new ImageAdepterForBOSTCatagory(context, categories);
        ImageAdepterForBOSTItem itemAdapter = new ImageAdepterForBOSTItem(context, items);

        assertTrue(((BitmapDrawable) loaded(categoryAdapter.getView(0, null, null))).getBitmap().sameAs(icon));
        assertTrue(((BitmapDrawable) loaded(itemAdapter.getView(0, null, null))).getBitmap().sameAs(icon));
        View blank = itemAdapter.getView(1, null, null);
        ShadowLooper.idleMainLooper();
        assertNull(((ImageView) blank.findViewById(R.id.img_theme)).getDrawable());
    }
}
