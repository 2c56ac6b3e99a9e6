/*
 * Maps a URL to a Bitmap decoded at reduced size by ImageUtils.decodeBitmapFromUrl. A null result
 * becomes an error in RxJava 2.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

final class DecodeBitmapMapper implements Function<String, Bitmap> {
    @Override
    public Bitmap apply(String s) throws Exception {
        return ImageUtils.decodeBitmapFromUrl(s);
    }
}
