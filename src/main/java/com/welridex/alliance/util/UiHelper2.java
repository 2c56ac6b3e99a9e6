/*
 * Gives UiUtils' size, color and main-thread helpers the other method names some callers use, and
 * adds delayed posting and keyboard dismissal. It is its own eager singleton, separate from the
 * UiUtils one.
 */
package com.welridex.alliance.util;

import android.app.Activity;
import android.view.View;

/**
 * UiUtils 的另一个入口，调用方用 dpToPx / getColor2 / post 这些名字
 */
public class UiHelper2 extends UiUtils {

	/**
	 * A separate object from UiUtils.getInstance(), so each has its own main-thread Handler.
	 */
	private static UiHelper2 instance = new UiHelper2();

	private UiHelper2() {
	}

	public static UiHelper2 getInstance() {
		return instance;
	}

	public int dpToPx(float dp) {
		return dp2px(dp);
	}

	public int getColor2(int resId) {
		return getColor(resId);
	}

	/**
	 * 在主线程执行
	 */
	public void post(Runnable task) {
		runOnMainThread(task);
	}

	public void postDelayed(Runnable task, long delayMillis) {
		// The delay counts from now, and the task runs on the main thread through the inherited
		// handler.
		handler.postDelayed(task, delayMillis);
	}

	/**
	 * 点击 view 时收起软键盘
	 */
	public void attachView(Activity activity, View view) {
		// Delegates to KeyboardUtils, which installs a touch listener on the view.
		KeyboardUtils.attachView(activity, view);
	}
}
