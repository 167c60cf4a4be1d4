/*
 * Replacement written for this app's calls of GalleryFinal: the debug log, a(msg) writes msg to logcat.
 */
package cn.finalteam.galleryfinal.d;

import android.util.Log;

public class b {

    public static void a(String msg) {
        Log.d("GalleryFinal", msg);
    }
}
