/*
 * Returns false without acting, so a long press on a picture is not consumed and default
 * long-click handling continues.
 */
package com.welridex.alliance.myImageView;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageViewActivity.ImagePagerAdapter adapter;

    ImageLongClickListener(ImageViewActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
