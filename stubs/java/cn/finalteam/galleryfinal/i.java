/*
 * Replacement written for this app's calls of GalleryFinal: the picker's theme config and its
 * builder i.a. The picker uses the first drawable, a(Drawable), as the thumbnails' default drawable
 * and the c(int) colour as its background; the app passes resource ids, not colours, to the other
 * colour slots and the same drawable to b(Drawable), so those are taken and not kept.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class i {

    Drawable defaultDrawable;
    int background;

    public static class a {
        private final i theme = new i();

        public a a(Drawable drawable) {
            theme.defaultDrawable = drawable;
            return this;
        }

        public a b(Drawable drawable) {
            return this;
        }

        public a a(int color) {
            return this;
        }

        public a b(int color) {
            return this;
        }

        public a c(int color) {
            theme.background = color;
            return this;
        }

        public a d(int color) {
            return this;
        }

        public a g(int color) {
            return this;
        }

        public i a() {
            return theme;
        }
    }
}
