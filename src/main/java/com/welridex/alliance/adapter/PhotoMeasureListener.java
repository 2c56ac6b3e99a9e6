/*
 * Reports an image view's measured width and height into the adapter's shared size point used for
 * later bitmap requests.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.wxphoto.MyImageView;

class PhotoMeasureListener implements MyImageView.OnMeasureListener {
    final PhotoGridAdapter4 adapter;

    PhotoMeasureListener(PhotoGridAdapter4 photoGridAdapter4){
        this.adapter = photoGridAdapter4;
    }

    @Override
    public void onMeasureSize(int width, int height) {
        adapter.imageSize.set(width, height);

    }


}
