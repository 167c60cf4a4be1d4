/*
 * Replacement for picasso-transformations' CropSquareTransformation, written here (the library
 * is served only for a newer Picasso): a Picasso Transformation that cuts the centre square out
 * of the bitmap, for the thumbnail strips.
 */
package jp.wasabeef.picasso.transformations;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CropSquareTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public String key() {
        return "square";
    }
}
