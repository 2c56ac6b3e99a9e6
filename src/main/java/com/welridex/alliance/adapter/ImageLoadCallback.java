/*
 * Puts an asynchronously loaded bitmap into the grid cell still tagged with that photo's path.
 */
package com.welridex.alliance.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welridex.alliance.wxphoto.BitmapLoader;
import com.welridex.alliance.wxphoto.PhotoItem;

class ImageLoadCallback implements BitmapLoader.BitmapCallback {
    final PhotoGridAdapter4 adapter;
    final PhotoItem photo;

    ImageLoadCallback(PhotoGridAdapter4 photoGridAdapter4, PhotoItem item) {
        this.adapter = photoGridAdapter4;
        this.photo = item;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        ImageView imageView = (ImageView) adapter.gridView.findViewWithTag(photo.path);

        // The lookup finds nothing once the cell has been retagged for another path, and a failed
        // load gives no bitmap; either way the cell is left alone.
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
