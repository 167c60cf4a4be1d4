// Replacement written for this app's calls of Subsampling Scale Image View: the image source,
// made from an absolute file path (no scheme) and given to SubsamplingScaleImageView.setImage.
package com.davemorrissey.labs.subscaleview;

public final class a_2 {
    final String path;

    private a_2(String path) {
        this.path = path;
    }

    public static a_2 b(String path) {
        return new a_2(path);
    }
}
