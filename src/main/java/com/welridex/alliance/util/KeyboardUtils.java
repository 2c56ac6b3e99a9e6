package com.welridex.alliance.util;

import android.app.Activity;
import android.view.View;

/**
 * 软键盘工具类：点击页面空白处收起软键盘
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		KeyboardUtils2.hideKeyboard(view);
	}

	/**
	 * 在 view 上点一下（没有滑动）就收起软键盘
	 */
	public static void attachView(Activity activity, View view) {
		view.setOnTouchListener(new TouchDismissKeyboardListener(activity));
	}

	public static void hideKeyboardOnTouch(Activity activity, View view) {
		attachView(activity, view);
	}

	public static void setupHideSoftInput(Activity activity, View view) {
		attachView(activity, view);
	}
}
