/*
 * Replacement written for this app's calls of GalleryFinal: the debug log, d(msg) writes msg to logcat.
 */
package cn.finalteam.galleryfinal.utils;

import android.util.Log;

public class ILogger {

    public static void d(String msg) {
        Log.d("GalleryFinal", msg);
    }
}
