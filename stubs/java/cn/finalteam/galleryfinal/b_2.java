/*
 * Replacement written for this app's calls of GalleryFinal: the function config and its builder
 * b_2.a. The app sets its switches (multi-select, camera, crop, rotate, filter, preview, ...) and a
 * count, but the picker built here offers none of those functions and opens as c_2 is asked to,
 * so the builder takes the values and keeps none of them.
 */
package cn.finalteam.galleryfinal;

public class b_2 {

    public static class a {

        public a a(boolean on) {
            return this;
        }

        public a b(boolean on) {
            return this;
        }

        public a c(boolean on) {
            return this;
        }

        public a d(boolean on) {
            return this;
        }

        public a e(boolean on) {
            return this;
        }

        public a f(boolean on) {
            return this;
        }

        public a g(boolean on) {
            return this;
        }

        public a h(boolean on) {
            return this;
        }

        public a a(int count) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
