/*
 * Gives ToastUtils' display methods extra names and adds one builder that makes a centered toast
 * from a custom view.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 吐丝工具类，show / showToast 等沿用 ToastUtils
 */
public class ToastHelper extends ToastUtils {

	/**
	 * 任意线程可调，非主线程时转到主线程显示
	 */
	public static void showAnyThread(Context context, String text) {
		// Delegates to showCente inherited from ToastUtils.
		showCente(context, text);
	}

	/**
	 * context 为空时不显示
	 */
	public static void showSafely(Context context, String text) {
		showMessage(context, text);
	}

	/**
	 * The duration goes to showMessage unchanged, so it is normally Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void showFor(Context context, String text, int duration) {
		showMessage(context, text, duration);
	}

	/**
	 * 自定义布局的居中吐丝
	 */
	public static void showToastView(Context context, String text) {
		// Delegates to the inherited show.
		show(context, text);
	}

	/**
	 * 用给定的布局生成一个居中的 Toast，由调用方决定何时 show
	 */
	public static Toast makeToast(Context context, View view) {
		// Gravity CENTER with offsets 0, 0 puts the toast in the middle of the screen; the
		// duration is fixed at short.
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		return toast;
	}
}
