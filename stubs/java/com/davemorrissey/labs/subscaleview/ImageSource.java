// Replacement written for this app's calls of Subsampling Scale Image View: the image source,
// made from an absolute file path (no scheme) and given to SubsamplingScaleImageView.setImage.
package com.davemorrissey.labs.subscaleview;

public final class ImageSource {
    final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    public static ImageSource uri(String path) {
        return new ImageSource(path);
    }
}
