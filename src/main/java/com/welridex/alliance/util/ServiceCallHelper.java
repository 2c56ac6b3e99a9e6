/*
 * Shows a confirm dialog with the service number; yes hands off to CallConfirmListener with the
 * context, no just closes.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class ServiceCallHelper {

	static String servicePhone = "4000000000";
	
	public static void dialServicePhone(Context context) {
		showCallDialog(context);
	}

	/**
	 * Both public entry points lead to the same dialog, shown straight away.
	 */
	public static void showCallDialog(Context context) {
		buildCallDialog(context);
	}

	private static void buildCallDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("拨打电话");
		builder.setMessage(servicePhone);
		builder.setPositiveButton("是", new CallConfirmListener(context));
		builder.setNegativeButton("否", new NoOpClickListener());
		builder.show();
	}
	
}
