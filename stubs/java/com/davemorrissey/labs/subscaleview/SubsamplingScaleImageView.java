// Replacement written for this app's calls of Subsampling Scale Image View: an ImageView that
// decodes a file (sampled down to about its own size, or the screen's before layout), fills its
// cell (centre-crop), draws it turned by getOrientation() degrees, and tells the listener set
// with setOnImageEventListener when the image is in place.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {

    /** Image events; the frames act on onImageLoaded only. */
    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnImageEventListener listener;
    private Bitmap bitmap;
    private int orientation;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes the file now; the listener hears about it from the main thread's queue, so a listener
     * set right after this call (as the frames do) still gets onImageLoaded. A file that can't be
     * decoded leaves the view empty and the listener uncalled.
     */
    public void setImage(ImageSource source) {
        recycle();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.path, options);
        int target = Math.max(getWidth(), getHeight());
        if (target == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            target = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(source.path, options);
        if (decoded == null) {
            return;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        fitMatrix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onImageLoaded();
                }
            }
        });
    }

    /** Drops the current image, so the next setImage decodes its file afresh. */
    public void recycle() {
        bitmap = null;
        setImageDrawable(null);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int degrees) {
        orientation = degrees;
        fitMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitMatrix();
    }

    /** Turns the bitmap by orientation about its centre and scales it to cover the view, centred. */
    private void fitMatrix() {
        if (bitmap == null) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        boolean sideways = orientation % 180 != 0;
        float turnedW = sideways ? bh : bw;
        float turnedH = sideways ? bw : bh;
        float scale = Math.max(getWidth() / turnedW, getHeight() / turnedH);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bw / 2f, -bh / 2f);
        matrix.postRotate(orientation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
        invalidate();
    }
}
