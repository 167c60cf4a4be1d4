/*
 * A sticker the editors lay over the collage: it draws its bitmap, centred until it is dragged.
 * While focused (setFocusable(true)) it shows a frame and a delete corner at the top right; a tap
 * on the corner removes it from its parent and calls onDelete, and a drag on it moves it.
 * Unfocused, or touched outside its bitmap, it lets the touch through to the views below.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.new_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class StickerView extends View {

    public interface OnStickerDeleteListener {
        void onDelete(StickerView v);
    }

    private Bitmap mBitmap;
    private boolean mShowControls;
    private boolean mPlaced;
    private float mLeft, mTop, mLastX, mLastY;
    private boolean mDeleteTouched;
    private OnStickerDeleteListener mListener;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mCornerRadius;

    public StickerView(Context context) {
        super(context);
        mCornerRadius = 14 * getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mCornerRadius / 5);
        mFramePaint.setColor(Color.WHITE);
        mDeletePaint.setColor(Color.RED);
        mDeletePaint.setStrokeWidth(mCornerRadius / 5);
    }

    public void setWaterMark(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        mListener = listener;
    }

    /** Where the bitmap is drawn, in this view's coordinates (centred until first moved). */
    public RectF getContentRect() {
        if (!mPlaced) {
            mLeft = (getWidth() - mBitmap.getWidth()) / 2f;
            mTop = (getHeight() - mBitmap.getHeight()) / 2f;
        }
        return new RectF(mLeft, mTop, mLeft + mBitmap.getWidth(), mTop + mBitmap.getHeight());
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        mShowControls = focusable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = getContentRect();
        canvas.drawBitmap(mBitmap, r.left, r.top, null);
        if (mShowControls) {
            canvas.drawRect(r, mFramePaint);
            canvas.drawCircle(r.right, r.top, mCornerRadius, mDeletePaint);
            float d = mCornerRadius / 2;
            canvas.drawLine(r.right - d, r.top - d, r.right + d, r.top + d, mFramePaint);
            canvas.drawLine(r.right - d, r.top + d, r.right + d, r.top - d, mFramePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mShowControls) {
            return false;
        }
        RectF r = getContentRect();
        float x = event.getX(), y = event.getY();
        boolean onCorner = Math.hypot(x - r.right, y - r.top) <= mCornerRadius;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onCorner && !r.contains(x, y)) {
                    return false;
                }
                mDeleteTouched = onCorner;
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDeleteTouched) {
                    mPlaced = true;
                    mLeft += x - mLastX;
                    mTop += y - mLastY;
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDeleteTouched && onCorner) {
                    ((ViewGroup) getParent()).removeView(this);
                    mListener.onDelete(this);
                }
                return true;
        }
        return true;
    }
}
