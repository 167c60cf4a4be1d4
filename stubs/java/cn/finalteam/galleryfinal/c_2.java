/*
 * Replacement written for this app's calls of GalleryFinal: the static picker API. a(a_2) installs
 * the config; a(code, cb) and a(code, functionConfig, cb) open the picker for one photo,
 * a(code, max, cb) for up to max. The picked photos go to the callback c_2.a with the request code.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class c_2 {

    static a_2 config;
    static a callback;
    static int requestCode;
    static int maxSize;

    public static void a(a_2 coreConfig) {
        config = coreConfig;
    }

    public static void a(int code, a cb) {
        open(code, 1, cb);
    }

    public static void a(int code, b_2 functionConfig, a cb) {
        open(code, 1, cb);
    }

    public static void a(int code, int max, a cb) {
        open(code, max, cb);
    }

    private static void open(int code, int max, a cb) {
        if (config == null) {
            cb.onHanlderFailure(code, "GalleryFinal is not configured");
            return;
        }
        callback = cb;
        requestCode = code;
        maxSize = max;
        Intent intent = new Intent(config.context, PhotoSelectActivity.class);
        if (!(config.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        config.context.startActivity(intent);
    }

    public interface a {
        void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.b.b> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
