/*
 * Replacement written for this app's calls of GalleryFinal: the photo info handed to the result
 * callback; getPhotoPath() is the picked file's absolute path.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private final String path;

    public PhotoInfo(String path) {
        this.path = path;
    }

    public String getPhotoPath() {
        return path;
    }
}
