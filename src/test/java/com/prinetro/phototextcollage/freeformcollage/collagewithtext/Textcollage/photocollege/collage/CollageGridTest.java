/*
 * Checks the six collage grid screens. Each shows eight layout cells, and tapping a cell opens the
 * gallery picker; picking n photos must start the n-photo frame editor with the tapped position
 * and the picked paths. Static helpers write JPEGs with staggered modification times into DCIM,
 * drive the picker, and search view trees; FrameEditorsTest reuses find and the same picker flow.
 * Two more tests cover the rate popup, which the static Appdata.RateDialogVariable flag arms, and
 * that flag's starting value in a freshly loaded copy of the class.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RatingBar;

import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.Commonclasses.Appdata;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class CollageGridTest {

    /** The path of photo i in DCIM. */
    public static String photo(int i) {
        // Callers build the same path for index i, which is how the frame intent's Path extra is
        // matched against the photos that were picked.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/photo" + i + ".jpg").getPath();
    }

    /** Writes n photos into DCIM, photo 0 the newest (the picker's first cell). */
    public static void writePhotos(int n) throws Exception {
        // Creates DCIM/Camera once. On repeat calls mkdirs just returns false, which is harmless.
        new File(photo(0)).getParentFile().mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            File f = new File(photo(i));
            FileOutputStream out = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            // Each photo is one minute older than the one before, so photo 0 has the newest time
            // and photo 5 is five minutes older. A picker that lists newest first therefore shows
            // them in index order.
            f.setLastModified(1500000000000L - i * 60000L);
        }
    }

    public static Intent nextStarted() {
        // Idling first runs any posted click handlers, so the activity they start is recorded
        // before it is read. getNextStartedActivity also removes it from the queue and gives null
        // if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps cell `position` of the grid screen, picks the first n photos in the picker it opens and returns the frame's intent. */
    public static Intent tapAndPick(Activity grid, int position, int n) {
        GridView cells = (GridView) grid.findViewById(R.id.art_grid_view);
        // A real view from the adapter is passed so the grid's item listener gets a view for that
        // position. The id argument repeats the position.
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
        Intent pickerIntent = nextStarted();
        assertEquals(PhotoSelectActivity.class.getName(), pickerIntent.getComponent().getClassName());
        // visible() attaches the picker's window so its decor view can be searched for the photo
        // grid.
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pickerIntent).setup().visible().get();
        GridView photos = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < n; i++) {
            photos.performItemClick(photos.getAdapter().getView(i, null, photos), i, i);
        }
        // A single pick is expected to go straight on to the frame. Multiple picks need a confirm
        // tap on the first Button that find meets in the picker's view tree.
        if (n > 1) {
            find(picker.getWindow().getDecorView(), Button.class).performClick();
        }
        return nextStarted();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, pre-order search: the root is tested before its children and the first
        // match in child order wins. Returns null when no view of the type exists.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachGridOpensItsFrameInTheTappedLayoutWithThePickedPhotos() throws Exception {
        writePhotos(6);
        Class<?>[] grids = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class,
                FourCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
        Class<?>[] frames = {OneCollageFrame.class, TwoCollageFrame.class, ThreeCollageFrame.class,
                FourCollageFrame.class, FiveCollageFrame.class, SixCollageFrame.class};
        for (int k = 0; k < 6; k++) {
            int n = k + 1;
            // Spreads the taps over the eight-cell grid: k = 0..5 gives positions 2, 5, 0, 3, 6,
            // 1.
            int position = (k * 3 + 2) % 8;
            @SuppressWarnings("unchecked")
            Activity grid = Robolectric.buildActivity((Class<Activity>) grids[k]).setup().visible().get();
            assertEquals(8, ((GridView) grid.findViewById(R.id.art_grid_view)).getAdapter().getCount());
            Intent frameIntent = tapAndPick(grid, position, n);
            assertEquals(frames[k].getName(), frameIntent.getComponent().getClassName());
            assertEquals(position, frameIntent.getIntExtra("Position", -1));
            // The single-photo frame gets one String under "Path". The others get a String array
            // in pick order, which must equal photo(0) to photo(n-1).
            if (n == 1) {
                assertEquals(photo(0), frameIntent.getStringExtra("Path"));
            } else {
                String[] paths = frameIntent.getStringArrayExtra("Path");
                assertEquals(n, paths.length);
                for (int i = 0; i < n; i++) {
                    assertEquals(photo(i), paths[i]);
                }
            }
        }
    }

    @Test
    public void ratePopupShowsOnResumeAndItsButtonOpensTheStore() throws Exception {
        // Arms the shared static flag. Showing the popup is then expected to reset it to 0.
        Appdata.RateDialogVariable = 1;
        org.robolectric.android.controller.ActivityController<TwoCollageGrid> c =
                Robolectric.buildActivity(TwoCollageGrid.class).setup();
        // The popup need not appear on the first resume, so pause/resume cycles repeat until a
        // dialog exists, with at most 40 cycles.
        for (int t = 0; t < 40 && ShadowDialog.getLatestDialog() == null; t++) {
            c.pause().resume();
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(0, Appdata.RateDialogVariable);
        // The button stays GONE until a rating is given. A 5-star rating must reveal it with its
        // store label, and clicking it must close the popup and open a market URI built from this
        // app's package name.
        Button button = (Button) popup.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(5);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Show your love on Playstore", button.getText().toString());
        button.performClick();
        assertFalse(popup.isShowing());
        Intent store = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + c.get().getPackageName()), store.getData());
    }

    @Test
    public void ratePopupFlagStartsAtOne() throws Exception {
        // Loads Appdata again from the same classpath root through a loader with no parent. Its
        // static initialiser then runs fresh, so values set by other tests in this JVM don't leak
        // in.
        String file = Appdata.class.getName().replace('.', '/') + ".class";
        String where = ClassLoader.getSystemResource(file).toString();
        // Cuts the class file's relative path off its resource URL, which leaves the URL of the
        // classpath root that holds it.
        URL root = new URL(where.substring(0, where.length() - file.length()));
        Class<?> fresh = new URLClassLoader(new URL[]{root}, null).loadClass(Appdata.class.getName());
        assertEquals(1, fresh.getField("RateDialogVariable").getInt(null));
    }
}
