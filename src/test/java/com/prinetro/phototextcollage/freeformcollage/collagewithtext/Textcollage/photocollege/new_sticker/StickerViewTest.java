package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.new_sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void focusedStickerMovesWhenDraggedAndDeletesItselfFromItsCorner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout stickerLayout = new FrameLayout(activity);
        final List<MotionEvent> below = new ArrayList<>();
        View photo = new View(activity);
        photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                below.add(event);
                return true;
            }
        });
        stickerLayout.addView(photo);
        activity.setContentView(stickerLayout);
        // As the editors add a sticker: full-size params, then the bitmap, then a listener.
        StickerView sticker = new StickerView(activity.getApplicationContext());
        stickerLayout.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        Bitmap red = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        sticker.setWaterMark(red);
        final List<StickerView> deleted = new ArrayList<>();
        sticker.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
            @Override
            public void onDelete(StickerView v) {
                deleted.add(v);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        RectF start = sticker.getContentRect();
        assertEquals(sticker.getWidth() / 2f, start.centerX(), 1);
        assertEquals(sticker.getHeight() / 2f, start.centerY(), 1);
        // Unfocused, a touch on the sticker reaches the photo below.
        touch(stickerLayout, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(stickerLayout, MotionEvent.ACTION_UP, start.centerX(), start.centerY());
        assertEquals(2, below.size());

        sticker.setFocusable(true);
        touch(stickerLayout, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(stickerLayout, MotionEvent.ACTION_MOVE, start.centerX() + 30, start.centerY() + 20);
        touch(stickerLayout, MotionEvent.ACTION_UP, start.centerX() + 30, start.centerY() + 20);
        assertEquals(2, below.size());
        RectF moved = sticker.getContentRect();
        assertEquals(start.left + 30, moved.left, 0.01);
        assertEquals(start.top + 20, moved.top, 0.01);
        Bitmap screen = Bitmap.createBitmap(stickerLayout.getWidth(), stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
        stickerLayout.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel((int) moved.left + 5, (int) moved.bottom - 5));
        assertEquals(0, screen.getPixel((int) start.left + 5, (int) start.top + 5));

        touch(stickerLayout, MotionEvent.ACTION_DOWN, moved.right, moved.top);
        touch(stickerLayout, MotionEvent.ACTION_UP, moved.right, moved.top);
        assertNull(sticker.getParent());
        assertEquals(1, deleted.size());
        assertSame(sticker, deleted.get(0));
    }
}
