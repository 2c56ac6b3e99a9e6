/*
 * Copies each measured width and height of a grid image into the adapter's imageSize point,
 * replacing the previous value.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.wxphoto.MyImageView;

class ImageMeasureListener implements MyImageView.OnMeasureListener {
	final PhotoGridAdapter3 adapter;

	ImageMeasureListener (PhotoGridAdapter3 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onMeasureSize(int width, int height) {
		this.adapter.imageSize.set(width, height);
	}
}
