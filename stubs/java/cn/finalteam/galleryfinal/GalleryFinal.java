/*
 * Replacement written for this app's calls of GalleryFinal: the static picker API. init installs
 * the config; openGallerySingle(code[, functionConfig], cb) opens the picker for one photo,
 * openGalleryMuti(code, max, cb) for up to max. The picked photos go to the
 * OnHanlderResultCallback with the request code.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public class GalleryFinal {

    static CoreConfig config;
    static OnHanlderResultCallback callback;
    static int requestCode;
    static int maxSize;

    public static void init(CoreConfig coreConfig) {
        config = coreConfig;
    }

    public static void openGallerySingle(int code, OnHanlderResultCallback cb) {
        open(code, 1, cb);
    }

    public static void openGallerySingle(int code, FunctionConfig functionConfig, OnHanlderResultCallback cb) {
        open(code, 1, cb);
    }

    public static void openGalleryMuti(int code, int max, OnHanlderResultCallback cb) {
        open(code, max, cb);
    }

    private static void open(int code, int max, OnHanlderResultCallback cb) {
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

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
