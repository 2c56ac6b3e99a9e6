package com.welridex.alliance.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 
 *@description 软键盘 工具类
 */
public class KeyboardUtils2 {

	/**
	 * Uses the application window token, so it works from any view attached to a window.
	 */
	public static void hideKeyboard(final View view) {
		
		final InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Hides only while the input method is active; flag 0 requests no special hide behaviour.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}
}
