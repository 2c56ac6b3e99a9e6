/*
 * Makes the given view always allow over-scrolling, even when its content fits without scrolling.
 */
package com.welridex.alliance.util;

import android.view.View;

/**
 * 列表、滚动视图的越界滚动
 */
public class OverScrollUtils {

	public static void enableOverScroll(View view) {
		view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
	}
}
