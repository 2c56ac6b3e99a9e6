/*
 * Adds short and long toast helpers on top of ToastUtils, each passing the matching Toast duration
 * to the inherited showMessage.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐丝简写，T.show 沿用 ToastUtils.show
 */
public class T extends ToastUtils {

	/**
	 * Passes Toast.LENGTH_SHORT; showLong passes LENGTH_LONG.
	 */
	public static void showShort(Context context, String text) {
		showMessage(context, text, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String text) {
		showMessage(context, text, Toast.LENGTH_LONG);
	}
}
