/*
 * Opens the given activity on a title-bar click, but goes to LoginActivity whenever
 * MyApplication.currentUser is null, so only logged-in users reach the target screen.
 */
package com.welridex.alliance.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.application.MyApplication;

/**
 * 标题栏右边按钮的点击监听器，未登录时跳转到登录页
 * 
 * 
 */
public class OnRightButtonClickListener implements OnClickListener {
	private Context context;
	private Class<? extends Activity> cls;

	public OnRightButtonClickListener(Context context,
			Class<? extends Activity> cls) {
		this.context = context;
		this.cls = cls;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (MyApplication.currentUser == null) {
			intent.setClass(context, LoginActivity.class);
			context.startActivity(intent);
		} else {
			// For a logged-in user, a null class makes the click do nothing.
			if (cls != null) {
				context.startActivity(new Intent(context, cls));
			}
		}
	}
}
