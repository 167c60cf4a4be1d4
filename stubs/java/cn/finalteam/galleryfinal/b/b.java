/*
 * Replacement written for this app's calls of GalleryFinal: the photo info handed to the result
 * callback; a() is the picked file's absolute path.
 */
package cn.finalteam.galleryfinal.b;

public class b {

    private final String path;

    public b(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
