/*
 * Receives the bitmap from the Volley ImageRequest built in downloadImage. It hands the bitmap to
 * saveBitmap with the target file chosen when that request was made.
 */
package com.welridex.alliance.myImageView;

import android.graphics.Bitmap;

import com.android.volley.Response;

import java.io.File;

class ImageResponseListener implements Response.Listener {

    final ImageViewActivity.ImagePagerAdapter adapter;
    final File file;

    ImageResponseListener(ImageViewActivity.ImagePagerAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onResponse(Object o) {
        // The raw Listener passes an Object, and an ImageRequest delivers a Bitmap, so the cast
        // holds.
        onBitmap((Bitmap) o);
    }

    public void onBitmap(Bitmap response) {
        adapter.saveBitmap(response, file);
    }
}
