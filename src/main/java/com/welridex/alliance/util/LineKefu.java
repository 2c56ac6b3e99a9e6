/*
 * Helpers for contacting support. keFu and Tel both open a confirm dialog that shows the fixed
 * number, and its positive button starts a VIEW intent on a tel: URI. QQ starts a chat through the
 * Tencent WPA API and shows a toast with the error code when the result is non-zero.
 */
package com.welridex.alliance.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.tencent.connect.auth.QQAuth;
import com.tencent.open.wpa.WPA;

public class LineKefu {

	private static String tel = "4000000000";


	public static void keFu(Context ctx){
			Tel(ctx);
	}

	public static void QQ(Context ctx){
		QQAuth mqqAuth =	QQAuth.createInstance("YOUR_QQ_APP_ID",ctx);
		WPA mWPA = new WPA(ctx, mqqAuth.getQQToken());
		String ESQ = "800000000";
		// ctx must be an Activity, or this cast throws ClassCastException.
		int ret = mWPA.startWPAConversation((Activity) ctx, ESQ, "");
		if (ret != 0)
		{
			Toast.makeText(ctx,
					"抱歉，联系客服出现了错误~. error:" + ret,
					Toast.LENGTH_LONG).show();
		}
	}


	public static void Tel(Context ctx){
		showDialog(ctx);
	}


	private static void showDialog(final Context ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("拨打电话");
		builder.setMessage(tel);
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri data = Uri.parse("tel:" + tel);
				intent.setData(data);
				ctx.startActivity(intent);
			}
		});
		// The empty listener still closes the dialog, since AlertDialog dismisses itself on any
		// button click.
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}


}
