/*
 * Replacement written for this app's calls of GalleryFinal: the picker's theme config and its
 * Builder. The picker uses the first drawable, a(Drawable), as the thumbnails' default drawable
 * and the c(int) colour as its background; the app passes resource ids, not colours, to the other
 * colour slots and the same drawable to b(Drawable), so those are taken and not kept.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {

    Drawable defaultDrawable;
    int background;

    public static class Builder {
        private final ThemeConfig theme = new ThemeConfig();

        public Builder a(Drawable drawable) {
            theme.defaultDrawable = drawable;
            return this;
        }

        public Builder b(Drawable drawable) {
            return this;
        }

        public Builder a(int color) {
            return this;
        }

        public Builder b(int color) {
            return this;
        }

        public Builder c(int color) {
            theme.background = color;
            return this;
        }

        public Builder d(int color) {
            return this;
        }

        public Builder g(int color) {
            return this;
        }

        public ThemeConfig build() {
            return theme;
        }
    }
}
