/*
 * Finishes the stored context when it is an Activity, closing the screen; with any other context
 * the click does nothing.
 */
package com.welridex.alliance.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 标题栏左边按钮的点击监听器
 * 
 * 
 */
public class OnLeftButtonClickListener implements OnClickListener {
	private Context context;

	public OnLeftButtonClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

}
