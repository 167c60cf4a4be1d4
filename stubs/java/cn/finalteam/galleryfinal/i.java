/*
 * Replacement written for this app's calls of GalleryFinal: the picker's theme config and its
 * builder i.a, which keeps the two drawables and the colour slots it is given. The picker uses the
 * first drawable as the thumbnails' default drawable and the c(int) colour as its background.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class i {

    final Drawable drawableA;
    final Drawable drawableB;
    final int colorA;
    final int colorB;
    final int colorC;
    final int colorD;
    final int colorG;

    i(a builder) {
        drawableA = builder.drawableA;
        drawableB = builder.drawableB;
        colorA = builder.colorA;
        colorB = builder.colorB;
        colorC = builder.colorC;
        colorD = builder.colorD;
        colorG = builder.colorG;
    }

    public static class a {
        private Drawable drawableA;
        private Drawable drawableB;
        private int colorA;
        private int colorB;
        private int colorC;
        private int colorD;
        private int colorG;

        public a a(Drawable drawable) {
            drawableA = drawable;
            return this;
        }

        public a b(Drawable drawable) {
            drawableB = drawable;
            return this;
        }

        public a a(int color) {
            colorA = color;
            return this;
        }

        public a b(int color) {
            colorB = color;
            return this;
        }

        public a c(int color) {
            colorC = color;
            return this;
        }

        public a d(int color) {
            colorD = color;
            return this;
        }

        public a g(int color) {
            colorG = color;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
