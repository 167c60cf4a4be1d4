/*
 * Replacement written for this app's calls of GalleryFinal: the function config and its Builder.
 * The app sets its switches (multi-select, camera, crop, rotate, filter, preview, ...) and a count,
 * but the picker built here offers none of those functions and opens as GalleryFinal is asked to,
 * so the builder takes the values and keeps none of them.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {

        public Builder setEnableCamera(boolean on) {
            return this;
        }

        public Builder b(boolean on) {
            return this;
        }

        public Builder setEnableCrop(boolean on) {
            return this;
        }

        public Builder setMutiSelect(boolean on) {
            return this;
        }

        public Builder e(boolean on) {
            return this;
        }

        public Builder f(boolean on) {
            return this;
        }

        public Builder setEnablePreview(boolean on) {
            return this;
        }

        public Builder setEnableRotate(boolean on) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int count) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
