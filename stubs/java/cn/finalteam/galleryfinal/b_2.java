/*
 * Replacement written for this app's calls of GalleryFinal: the function config and its builder
 * b_2.a, which keeps the switches it is given (d multi-select, a camera, c crop, h rotate, e filter,
 * g preview, b and f as named by the caller) and the a(int) count. The picker built here offers
 * none of those extra functions, so it only keeps them.
 */
package cn.finalteam.galleryfinal;

public class b_2 {

    final boolean a;
    final boolean b;
    final boolean c;
    final boolean d;
    final boolean e;
    final boolean f;
    final boolean g;
    final boolean h;
    final int count;

    b_2(a builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        count = builder.count;
    }

    public static class a {
        private boolean a;
        private boolean b;
        private boolean c;
        private boolean d;
        private boolean e;
        private boolean f;
        private boolean g;
        private boolean h;
        private int count;

        public a a(boolean on) {
            a = on;
            return this;
        }

        public a b(boolean on) {
            b = on;
            return this;
        }

        public a c(boolean on) {
            c = on;
            return this;
        }

        public a d(boolean on) {
            d = on;
            return this;
        }

        public a e(boolean on) {
            e = on;
            return this;
        }

        public a f(boolean on) {
            f = on;
            return this;
        }

        public a g(boolean on) {
            g = on;
            return this;
        }

        public a h(boolean on) {
            h = on;
            return this;
        }

        public a a(int count) {
            this.count = count;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
