/*
 * Holds a small helper that turns off a ListView's over-scroll glow and its vertical edge fading.
 */
package com.welridex.alliance.util;

import android.view.View;
import android.widget.ListView;

/**
 * View 相关的小工具
 */
public class ViewUtils {

	/**
	 * 去掉 ListView 滑到顶部、底部时的阴影
	 */
	public static void removeListViewShadow(ListView listView) {
		// Both the over-scroll effect and the fading edge are disabled, since either one can shade
		// the list's ends.
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setVerticalFadingEdgeEnabled(false);
	}
}
