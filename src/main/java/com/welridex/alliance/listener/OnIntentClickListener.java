/*
 * Click listener that opens the given activity class from the stored context and does nothing when
 * the class is null. Unlike the right-button listener, it makes no login check.
 */
package com.welridex.alliance.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

public class OnIntentClickListener implements OnClickListener {
	private Context context;
	private Class<? extends Activity> cls;

	public OnIntentClickListener(Context context,
			Class<? extends Activity> cls) {
		this.context = context;
		this.cls = cls;
	}

	@Override
	public void onClick(View v) {
		if (cls != null) {
			context.startActivity(new Intent(context, cls));
		}
	}
}
