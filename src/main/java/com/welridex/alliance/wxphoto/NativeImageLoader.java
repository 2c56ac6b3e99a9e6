/*
 * Wraps BitmapLoader's shared instance: loadNativeImage returns what loadBitmap returns and
 * forwards the bitmap and path unchanged to the NativeImageCallBack.
 */
package com.welridex.alliance.wxphoto;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Same loader as BitmapLoader, under the name and callback some adapters use.
 */
public class NativeImageLoader {

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }

    /**
     * Created eagerly when the class loads, unlike BitmapLoader's lazy instance; it holds no state
     * of its own.
     */
    private static final NativeImageLoader instance = new NativeImageLoader();

    public static NativeImageLoader getInstance() {
        return instance;
    }

    public Bitmap loadNativeImage(String path, Point size, final NativeImageCallBack callBack) {
        return BitmapLoader.getInstance().loadBitmap(path, size, new BitmapLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String path) {
                callBack.onImageLoader(bitmap, path);
            }
        });
    }
}
