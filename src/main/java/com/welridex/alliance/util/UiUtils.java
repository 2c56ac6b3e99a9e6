/*
 * Groups the display helpers behind one eagerly made instance: dp to pixel conversion and colors
 * read from the application's resources, task posting through a Handler on the main looper, and
 * status bar handling on KITKAT and newer. The protected constructor lets UiHelper2 extend it.
 */
package com.welridex.alliance.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.welridex.alliance.application.MyApplication;

/**
 * 界面相关的工具：尺寸换算、颜色、主线程执行、沉浸式状态栏
 */
public class UiUtils {

	/**
	 * Created at class load, so the main-looper Handler exists before any caller asks for it.
	 */
	private static UiUtils instance = new UiUtils();

	/** 主线程的 Handler */
	protected final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Protected so subclasses such as UiHelper2 can be built.
	 */
	protected UiUtils() {
	}

	public static UiUtils getInstance() {
		return instance;
	}

	public Context getApplicationContext() {
		// All resource lookups here go through the Application object, not an Activity.
		return MyApplication.getInstance();
	}

	public int dp2px(float dp) {
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5
		// px.
		return (int) (dp * density + 0.5f);
	}

	public int getColor(int resId) {
		// Resolves the color without an activity theme.
		return getApplicationContext().getResources().getColor(resId);
	}

	/**
	 * 放到主线程的消息队列里执行
	 */
	public void runOnMainThread(Runnable task) {
		// Always queues the task, even when called on the main thread, so it runs after the
		// current message finishes.
		handler.post(task);
	}

	/**
	 * 4.4 以上设置透明状态栏
	 */
	public void setTranslucenttatus(Activity activity) {
		// On older versions the call does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 透明状态栏时给顶部的 view 留出状态栏的高度
	 */
	public void setTopViewPadding(Activity activity, View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusBarHeight = 0;
			// Looks up the system status bar height by resource name; if it is not found, resId is
			// 0 and the height stays 0.
			int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resId > 0) {
				statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
			}
			// Adds to the existing top padding rather than replacing it, so each call pushes the
			// content down by the status bar height again.
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
					view.getPaddingRight(), view.getPaddingBottom());
		}
	}
}
