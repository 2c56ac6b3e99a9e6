/*
 * Hides the soft keyboard when the user taps the view: a down followed by an up with no movement
 * in between counts as a tap.
 */
package com.welridex.alliance.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

final class TouchDismissKeyboardListener implements View.OnTouchListener {
	final Activity activity;
	private MotionEvent lastDownEvent;

	TouchDismissKeyboardListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastDownEvent = event;
			break;
		case MotionEvent.ACTION_UP:
			// 判断是否点击
			if (lastDownEvent != null)
				KeyboardUtils.hideKeyboard(activity);
			break;
		case MotionEvent.ACTION_MOVE:
			// 滑动则取消点击判断
			lastDownEvent = null;
			break;
		}
		// Returns false so the view's own touch handling still runs.
		return false;
	}
}
