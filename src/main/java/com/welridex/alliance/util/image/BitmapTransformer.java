package com.welridex.alliance.util.image;

import android.graphics.Bitmap;

/**
 * 位图转换工具。
 */
public class BitmapTransformer {

	/**
	 * 转换位图。
	 * <p>在图片加载线程中调用，默认原样返回。
	 * @param bitmap
	 * @return 转换后的位图
	 */
	public Bitmap transform(Bitmap bitmap) {
		// Runs on a loader thread. Whatever bitmap this returns is the one cached and shown.
		return bitmap;
	}
	
}
