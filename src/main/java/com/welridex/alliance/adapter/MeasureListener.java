/*
 * Receives size reports from a MyImageView cell and stores them in the PhotoGridAdapter2's shared
 * measuredSize point, so each report overwrites the last.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.wxphoto.MyImageView;

class MeasureListener implements MyImageView.OnMeasureListener {
    final PhotoGridAdapter2 adapter;

    MeasureListener(PhotoGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasureSize(int width, int height) {
        adapter.measuredSize.set(width, height);
    }
}
