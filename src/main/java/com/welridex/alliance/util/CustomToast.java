/*
 * Shows text through the inherited showCente, using the application instance as context.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.application.MyApplication;

/**
 * 不需要 Context 的吐丝，用 Application 显示，任意线程可调
 */
public class CustomToast extends ToastUtils {

	public static void show(String text) {
		showCente(MyApplication.getInstance(), text);
	}
}
