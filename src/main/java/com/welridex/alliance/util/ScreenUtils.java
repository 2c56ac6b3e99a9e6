/*
 * Reads the display's pixel width and height from the context's resources, reflecting the current
 * orientation.
 */
package com.welridex.alliance.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		// widthPixels comes from the resources' DisplayMetrics, which may not include system bars.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
