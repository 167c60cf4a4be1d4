/*
 * Exercises the editors by starting them with intents built the way the grid screens build them,
 * using generated single-colour JPEGs. Helpers pump the main looper until background loading ends,
 * save through the menu and return the written JPEG, and detect each photo's colour in that output
 * by sampling pixels. The PhotoTextCollage folder on external storage is shared state: tests
 * delete it, then expect saving to create it again and write one file there. Long-press options
 * and tool strips are driven through real touch events and clicks on the editors' own views.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.ShareActivitySingle;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.TextFormatActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.edit.FilterActivity;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.new_sticker.StickerView;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.pip.PIPFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The six collage editors and the PIP editor: photos shown, long-press options, tools, Save and Back. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorsTest {

    /**
     * One opaque fill colour per photo slot: photo i is filled with COLOURS[i], so holds(saved,
     * COLOURS[i]) tells whether photo i reached the output.
     */
    static final int[] COLOURS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA, 0xFF00ACC1};
    /**
     * EDITORS[n - 1] is the editor for n photos, matching the indexes used with COLOURS and the
     * positions table.
     */
    static final Class<?>[] EDITORS = {OneCollageFrame.class, TwoCollageFrame.class, ThreeCollageFrame.class,
            FourCollageFrame.class, FiveCollageFrame.class, SixCollageFrame.class};

    /**
     * A condition that waitUntil polls until it returns true.
     */
    interface Check {
        boolean done();
    }

    /**
     * Each round advances the main looper's clock by 50 ms and sleeps 10 ms of real time so
     * background threads can post their results. The test fails with "timed out" after 30 seconds
     * of wall-clock time.
     */
    static void waitUntil(Check check) {
        long end = System.currentTimeMillis() + 30000;
        while (!check.done()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Writes a 120x120 JPEG filled with one colour into DCIM and returns its absolute path.
     * Quality 100 keeps the decoded colour close enough for the tolerance in holds.
     */
    static String photo(String name, int colour) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Opens an editor the way its grid does (one photo per cell) and waits until its loading cover is gone. */
    static Activity open(Class<?> editor, int position, int photos) throws IOException {
        // Files are named after the editor class plus the index, so different editors never
        // overwrite each other's photos.
        String[] paths = new String[photos];
        for (int i = 0; i < photos; i++) {
            paths[i] = photo(editor.getSimpleName() + i, COLOURS[i]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor);
        // The one-photo collage and the PIP editor get a single path String. PIP reads its
        // position under lowercase "position", the collage under "Position".
        if (editor == OneCollageFrame.class || editor == PIPFrame.class) {
            intent.putExtra("Path", paths[0]).putExtra(editor == PIPFrame.class ? "position" : "Position", position);
        } else {
            // The Integer cast makes Java pick the Serializable overload of putExtra, so the
            // position is stored as an Integer object. getIntExtra can still read it because the
            // stored value is an Integer.
            intent.putExtra("Path", paths).putExtra("Position", (Integer) position);
        }
        @SuppressWarnings("unchecked")
        final Activity activity = Robolectric.buildActivity((Class<Activity>) editor, intent).setup().get();
        // processLout covers the screen while photos load. open returns only after it has become
        // GONE.
        final View cover = activity.findViewById(R.id.processLout);
        waitUntil(new Check() {
            public boolean done() {
                return cover.getVisibility() == View.GONE;
            }
        });
        return activity;
    }

    static void share(Activity activity, String path) {
        // Checks that the next started activity is the share screen and that it was opened on the
        // given file path.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("ImagePath"));
    }

    /** Saves through the menu and returns the JPEG the share screen is opened with. */
    static Bitmap save(Activity activity) {
        // Save must start the share screen with a file directly inside PhotoTextCollage on
        // external storage, and must finish the editor. The file is decoded so callers can check
        // its colours.
        shadowOf(activity).clickMenuItem(R.id.save);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("ImagePath");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage").getAbsolutePath(),
                new File(path).getParent());
        assertTrue(activity.isFinishing());
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Expects the folder to exist and to contain only files: listFiles gives null for a missing
     * folder, and a folder that still has entries can't be deleted, so the assertion fails.
     */
    static void removeAppFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage");
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete());
    }

    /**
     * Samples every second pixel in each direction, a quarter of them; a 240x240 image gives
     * 14,400 samples. A sample matches when red, green and blue are each within 11 levels of the
     * colour, and more than 20 matches means the colour is present.
     */
    static boolean holds(Bitmap bitmap, int colour) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(colour)) < 12 && Math.abs(Color.green(p) - Color.green(colour)) < 12
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 12) {
                    found++;
                }
            }
        }
        return found > 20;
    }

    /** A long press on a photo cell opens its option list; returns the list. */
    static ListView longPress(View cell) {
        // Presses down at (5, 5), advances the looper one second so the long-press timeout fires,
        // then releases at the same point. The options then show in a support-library AlertDialog,
        // whose ListView is returned.
        long now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((android.support.v7.app.AlertDialog) dialog).getListView();
    }

    /**
     * The adapter item must equal the label string. The row is clicked by position, and a label
     * that isn't offered fails the test with its name.
     */
    static void choose(ListView list, String option) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (option.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(option + " not offered");
    }

    /**
     * Each strip's first child holds the cells, so the cell index counts inside that inner group.
     */
    static void tap(Activity activity, int strip, int cell) {
        ViewGroup cells = (ViewGroup) ((ViewGroup) activity.findViewById(strip)).getChildAt(0);
        cells.getChildAt(cell).performClick();
    }

    @Test
    public void everyEditorShowsItsPhotosInTheTappedLayoutAndSavesThem() throws IOException {
        // Two positions where the layout has the background and where it has not (1F, 2F, 3F); one elsewhere.
        int[][] positions = {{2, 7}, {2, 7}, {0, 7}, {2}, {2}, {2}};
        // Opens the n-photo editor once for each position listed for n.
        for (int n = 1; n <= 6; n++) {
            for (int position : positions[n - 1]) {
                Activity activity = open(EDITORS[n - 1], position, n);
                removeAppFolder(); // as a user may have done since the app started: saving makes it again
                Bitmap saved = save(activity);
                // Every photo of the layout must show up in the saved JPEG. The failure message
                // names the editor, position and photo.
                for (int i = 0; i < n; i++) {
                    assertTrue(EDITORS[n - 1].getSimpleName() + " " + position + " photo " + i, holds(saved, COLOURS[i]));
                }
            }
        }
        // The PIP editor is saved the same way, and its share intent must also carry the file's
        // own name under "FileName".
        Activity pip = open(PIPFrame.class, 9, 1);
        removeAppFolder();
        shadowOf(pip).clickMenuItem(R.id.save);
        Intent next = shadowOf(pip).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("ImagePath");
        assertEquals(new File(path).getName(), next.getStringExtra("FileName"));
        assertTrue(holds(BitmapFactory.decodeFile(path), COLOURS[0]));
    }

    @Test
    public void longPressOptionsEditChangeBlurDeleteAndRotateThePhoto() throws IOException {
        Activity activity = open(OneCollageFrame.class, 0, 1);
        SubsamplingScaleImageView photo = (SubsamplingScaleImageView) activity.findViewById(R.id.img_main);
        final ImageView blur = (ImageView) activity.findViewById(R.id.img_blur);

        // Rotate must leave the photo view's orientation at 90 degrees.
        choose(longPress(photo), "Rotate");
        assertEquals(90, photo.getOrientation());

        choose(longPress(photo), "Edit");
        // Edit starts FilterActivity for a result with the photo's path under "image". The reply's
        // URI points at a file filled with COLOURS[2]. Once the looper runs, the path first sent
        // as "image" must decode to that colour, so the result has been written over it.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), edit.getComponent().getClassName());
        String filtered = photo("filtered", COLOURS[2]);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("ImageUri", Uri.fromFile(new File(filtered)).toString()));
        ShadowLooper.idleMainLooper();
        assertTrue(holds(BitmapFactory.decodeFile(edit.getStringExtra("image")), COLOURS[2]));

        // The blur view is cleared first, so a BitmapDrawable that appears later can only come
        // from this option. The option loads in the background, hence waitUntil.
        blur.setImageDrawable(null);
        choose(longPress(photo), "Set as blur background");
        waitUntil(new Check() {
            public boolean done() {
                return blur.getDrawable() instanceof BitmapDrawable;
            }
        });

        // Delete must hide the photo view and show the img_main_select view in its place.
        choose(longPress(photo), "Delete");
        assertEquals(View.GONE, photo.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_main_select).getVisibility());

        Activity two = open(TwoCollageFrame.class, 0, 2);
        // The empty file's time is set 30 s ahead, so the picker lists it first and pickNewest
        // chooses it. The editor must show a toast and keep the photo it had.
        File broken = new File(photo("broken", COLOURS[3]));
        new FileOutputStream(broken).close(); // a photo that can't be decoded leaves the cell as it was
        broken.setLastModified(System.currentTimeMillis() + 30000);
        pickNewest(two, R.id.img_main2);
        assertEquals("Photo could not be opened", ShadowToast.getTextOfLatestToast());
        // A file dated 60 s ahead now comes before the broken one. After it is picked, the saved
        // collage must hold photo 0's colour and the new colour, but not the colour of the
        // replaced second photo.
        new File(photo("changed", COLOURS[5])).setLastModified(System.currentTimeMillis() + 60000);
        pickNewest(two, R.id.img_main2);
        Bitmap saved = save(two);
        assertTrue(holds(saved, COLOURS[0]));
        assertTrue(holds(saved, COLOURS[5]));
        assertFalse(holds(saved, COLOURS[1]));
    }

    /**
     * Chooses "Change" on the cell, builds the picker from the intent that was started and clicks
     * its first grid cell, which holds the photo with the newest time.
     */
    static void pickNewest(Activity activity, int cell) {
        choose(longPress(activity.findViewById(cell)), "Change");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        GridView photos = CollageGridTest.find(picker.getWindow().getDecorView(), GridView.class);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
    }

    @Test
    public void toolsSetBackgroundOverlayStickerAndText() throws IOException {
        // Three-photo editor at position 4.
        Activity activity = open(ThreeCollageFrame.class, 4, 3);
        ImageView background = (ImageView) activity.findViewById(R.id.img_blur);
        // The card_view_unselect views switch the tool strip. This test uses 1 for backgrounds, 2
        // for overlays, 3 for stickers and 4 for text, as its assertions show.
        activity.findViewById(R.id.card_view_unselect1).performClick();
        // The tap on the third category waits until that category's thumbnail has loaded as a
        // BitmapDrawable.
        final ImageView thumb = (ImageView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.gridviewForBOSTCatagory))
                .getChildAt(0)).getChildAt(2).findViewById(R.id.img_theme);
        waitUntil(new Check() {
            public boolean done() {
                return thumb.getDrawable() instanceof BitmapDrawable;
            }
        });
        tap(activity, R.id.gridviewForBOSTCatagory, 2);
        tap(activity, R.id.gridviewForBOSTItem, 1);
        // The background must be pixel-identical to entry 1 of RBackgtoundOneOrignal, decoded from
        // resources.
        Bitmap pack = ((BitmapDrawable) background.getDrawable()).getBitmap();
        assertTrue(pack.sameAs(BitmapFactory.decodeResource(activity.getResources(),
                com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.bost.AllStaticData.RBackgtoundOneOrignal[1])));

        activity.findViewById(R.id.card_view_unselect2).performClick();
        tap(activity, R.id.gridviewForBOSTCatagory, 1);
        tap(activity, R.id.gridviewForBOSTItem, 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.Overlay)).getDrawable());

        FrameLayout stickers = (FrameLayout) activity.findViewById(R.id.StickerLayout);
        activity.findViewById(R.id.card_view_unselect3).performClick();
        tap(activity, R.id.gridviewForBOSTCatagory, 0);
        tap(activity, R.id.gridviewForBOSTItem, 2);
        // The chosen sticker must be added as exactly one StickerView.
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);

        activity.findViewById(R.id.card_view_unselect4).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The text tool starts TextFormatActivity for a result once the looper has advanced a
        // second. The reply carries PNG bytes under "Bitmap", the same extra
        // TextFormatActivityTest reads back.
        Intent text = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextFormatActivity.class.getName(), text.getComponent().getClassName());
        Bitmap word = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        word.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        word.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity).receiveResult(text, Activity.RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
        // The text arrives as a second sticker, and after 100 ms of looper time its magenta must
        // appear in the saved JPEG.
        assertEquals(2, stickers.getChildCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(holds(save(activity), Color.MAGENTA));

        Activity six = open(SixCollageFrame.class, 0, 6);
        // In the six-photo editor, background category 1 opens a colour dialog. The first child of
        // its content view holds the swatches, and swatch 4 must give img_blur a red ColorDrawable
        // background.
        six.findViewById(R.id.card_view_unselect1).performClick();
        tap(six, R.id.gridviewForBOSTCatagory, 1);
        ShadowLooper.idleMainLooper();
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(4).performClick();
        assertEquals(Color.RED, ((ColorDrawable) six.findViewById(R.id.img_blur).getBackground()).getColor());
    }

    @Test
    public void backAsksToSaveThenShareOrExit() throws IOException {
        Activity activity = open(FiveCollageFrame.class, 1, 5);
        removeAppFolder();
        // Back opens a SweetAlert dialog. The first confirm writes exactly one file holding photo
        // 4's colour into the recreated folder. A second confirm on the same dialog opens the
        // share screen on that file and finishes the editor.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage").listFiles();
        assertEquals(1, saved.length);
        assertTrue(holds(BitmapFactory.decodeFile(saved[0].getPath()), COLOURS[4]));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        share(activity, saved[0].getAbsolutePath());
        assertTrue(activity.isFinishing());

        // For PIP the cancel button exits without saving, so the folder still holds only the
        // earlier file.
        Activity other = open(PIPFrame.class, 0, 1);
        other.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(other.isFinishing());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "PhotoTextCollage").listFiles().length);
    }
}
