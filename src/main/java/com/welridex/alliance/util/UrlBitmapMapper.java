/*
 * Downloads a full-size Bitmap through ImageUtils.downloadBitmap using the URL given at
 * construction. The value passed to apply is not read.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

final class UrlBitmapMapper implements Function<String, Bitmap> {
    final String url;

    UrlBitmapMapper(String url) {
        this.url = url;
    }

    @Override
    public Bitmap apply(String bitmapUrl) throws Exception {
        return ImageUtils.downloadBitmap(url);
    }
}
