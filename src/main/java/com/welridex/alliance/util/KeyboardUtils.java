/*
 * Hides the soft keyboard: hideKeyboard(Activity) picks a view and hands it to hideKeyboard(View),
 * while attachView and its two aliases put a TouchDismissKeyboardListener on a view.
 */
package com.welridex.alliance.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类：点击页面空白处收起软键盘
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// With nothing focused, the decor view still gives a window token, so the keyboard can be
		// hidden anyway.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		hideKeyboard(view);
	}

	public static void hideKeyboard(final View view) {
		
		final InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// A flags value of 0 hides the keyboard however it was shown.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 在 view 上点一下（没有滑动）就收起软键盘
	 */
	public static void attachView(Activity activity, View view) {
		// This replaces any touch listener the view already had.
		view.setOnTouchListener(new TouchDismissKeyboardListener(activity));
	}

	/**
	 * Same as attachView.
	 */
	public static void hideKeyboardOnTouch(Activity activity, View view) {
		attachView(activity, view);
	}

	/**
	 * Same as attachView.
	 */
	public static void setupHideSoftInput(Activity activity, View view) {
		attachView(activity, view);
	}
}
