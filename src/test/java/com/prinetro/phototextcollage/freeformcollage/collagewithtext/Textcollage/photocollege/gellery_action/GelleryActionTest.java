package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.a.b;
import com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.finalteam.galleryfinal.a_2;
import cn.finalteam.galleryfinal.b_2;
import cn.finalteam.galleryfinal.c_2;
import cn.finalteam.galleryfinal.i;
import cn.finalteam.galleryfinal.widget.GFImageView;

@RunWith(RobolectricTestRunner.class)
public class GelleryActionTest {

    private static File jpeg(File file, int w, int h, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /** Runs the main looper until the loader has delivered a decoded photo into the view, or 10 s pass. */
    private static Bitmap loaded(ImageView view) throws InterruptedException {
        for (int n = 0; n < 1000 && !(view.getDrawable() instanceof b); n++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return ((b) view.getDrawable()).getBitmap();
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void glideImageLoaderDrawsThePhotoAtTheAskedSizeAndOnlyTheViewsLastRequest() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File red = jpeg(new File(activity.getCacheDir(), "red.jpg"), 400, 200, Color.RED);
        File blue = jpeg(new File(activity.getCacheDir(), "blue.jpg"), 200, 100, Color.BLUE);
        GFImageView view = new GFImageView(activity);
        Drawable placeholder = new ColorDrawable(Color.GRAY);
        GlideImageLoader loader = new GlideImageLoader();

        loader.displayImage(activity, red.getPath(), view, placeholder, 100, 50);
        assertSame(placeholder, view.getDrawable());
        Bitmap bitmap = loaded(view);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        assertTrue(near(Color.RED, bitmap.getPixel(50, 25)));

        // A recycled cell: a slow (big) red load is replaced by a quick blue one before either arrives.
        File big = jpeg(new File(activity.getCacheDir(), "big.jpg"), 2400, 1600, Color.RED);
        loader.displayImage(activity, big.getPath(), view, placeholder, 100, 50);
        Object first = view.getTag(R.id.adapter_item_tag_key);
        loader.displayImage(activity, blue.getPath(), view, placeholder, 100, 50);
        assertTrue(first != view.getTag(R.id.adapter_item_tag_key));
        loaded(view);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertTrue(near(Color.BLUE, ((b) view.getDrawable()).getBitmap().getPixel(10, 10)));
    }

    /** Records what the picker hands back: "code:path,path" per success, "code!message" per failure. */
    private static class Results implements c_2.a {
        final List<String> calls = new ArrayList<String>();

        @Override
        public void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.b.b> resultList) {
            StringBuilder paths = new StringBuilder();
            for (cn.finalteam.galleryfinal.b.b photo : resultList) {
                paths.append(paths.length() == 0 ? "" : ",").append(photo.a());
            }
            calls.add(requestCode + ":" + paths);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            calls.add(requestCode + "!" + errorMsg);
        }
    }

    /** Installs a config built like the grids build it, with the given pause-on-scroll listener. */
    private static void install(Application app, GlidePauseOnScrollListener pause) {
        i theme = new i.a().a(new ColorDrawable(Color.GRAY)).b(new ColorDrawable(Color.GRAY))
                .a(R.color.transpent).d(R.color.transpent).b(R.color.transpent).a(R.color.white)
                .g(R.color.transpent).c(Color.BLACK).a();
        b_2 functionConfig = new b_2.a().d(true).a(true).b(true).c(true).h(true).f(false).e(false).g(false).a();
        c_2.a(new a_2.a(app, new GlideImageLoader(), theme).a(functionConfig).a(pause).a());
    }

    /** Builds the picker from the intent c_2 started and lays out its grid. */
    private static PhotoSelectActivity picker(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), started.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                T found = find(((ViewGroup) view).getChildAt(n), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void gridPickerListsThePhotosNewestFirstAndReturnsUpToMaxPicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File ext = Environment.getExternalStorageDirectory();
        File oldest = jpeg(new File(ext, "DCIM/Camera/old.jpg"), 60, 60, Color.RED);
        File middle = jpeg(new File(ext, "DCIM/mid.JPEG"), 60, 60, Color.GREEN);
        File newest = jpeg(new File(ext, "DCIM/Camera/new.jpg"), 60, 60, Color.BLUE);
        new File(ext, "DCIM/notes.txt").createNewFile();
        oldest.setLastModified(1000000000000L);
        middle.setLastModified(1100000000000L);
        newest.setLastModified(1200000000000L);
        GlidePauseOnScrollListener pause = new GlidePauseOnScrollListener(false, true);
        install(app, pause);
        Results results = new Results();

        c_2.a(1000, 2, results);
        PhotoSelectActivity picker = picker(app);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(newest.getPath(), grid.getAdapter().getItem(0));
        assertEquals(oldest.getPath(), grid.getAdapter().getItem(2));
        assertSame(picker, pause.getActivity());
        // Cells are drawn through GlideImageLoader with the photo's pixels.
        assertTrue(near(Color.BLUE, loaded((GFImageView) grid.getChildAt(0)).getPixel(5, 5)));

        Button done = find(picker.getWindow().getDecorView(), Button.class);
        assertFalse(done.isEnabled());
        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1);   // a third pick is refused: max is 2
        assertTrue(results.calls.isEmpty());
        done.performClick();
        assertEquals("[1000:" + oldest.getPath() + "," + newest.getPath() + "]", results.calls.toString());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void singlePickerReturnsOnTapBackReturnsNothingAndNoConfigFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "Pictures/a/b/one.png"), 20, 20, Color.RED);
        Results results = new Results();

        c_2.a((a_2) null);
        c_2.a(2000, results);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, results.calls.size());
        assertTrue(results.calls.get(0).startsWith("2000!"));
        results.calls.clear();

        install(app, new GlidePauseOnScrollListener(false, true));
        c_2.a(2000, results);
        PhotoSelectActivity picker = picker(app);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertTrue(results.calls.isEmpty());

        c_2.a(2000, results);
        picker = picker(app);
        assertNull(find(picker.getWindow().getDecorView(), Button.class));
        tap(find(picker.getWindow().getDecorView(), GridView.class), 0);
        assertEquals("[2000:" + photo.getPath() + "]", results.calls.toString());
        assertTrue(picker.isFinishing());
    }
}
