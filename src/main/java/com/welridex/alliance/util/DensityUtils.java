/*
 * Converts between dp or sp and pixels using the display metrics. The int versions round to the
 * nearest pixel, and several names are plain aliases of dp2px and sp2px.
 */
package com.welridex.alliance.util;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds the result. At density 1.5, 11 dp gives 16.5 + 0.5,
		// which is 17 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	/**
	 * 按 dp 值换算成像素，不取整
	 */
	public static float toPixels(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static float pxToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static int sp2px(Context context, float sp) {
		// scaledDensity also includes the user's font size setting.
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		return sp2px(context, sp);
	}
}
