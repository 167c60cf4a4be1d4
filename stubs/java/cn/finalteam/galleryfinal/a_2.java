/*
 * Replacement written for this app's calls of GalleryFinal: the core config (context, image loader,
 * theme, function config, pause-on-scroll listener) and its builder a_2.a. c_2.a(a_2) installs it.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {

    final Context context;
    final e imageLoader;
    final i theme;
    final b_2 functionConfig;
    final f pauseOnScrollListener;

    a_2(a builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        theme = builder.theme;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    public static class a {
        private final Context context;
        private final e imageLoader;
        private final i theme;
        private b_2 functionConfig;
        private f pauseOnScrollListener;

        public a(Context context, e imageLoader, i theme) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.theme = theme;
        }

        public a a(b_2 functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public a a(f pauseOnScrollListener) {
            this.pauseOnScrollListener = pauseOnScrollListener;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
