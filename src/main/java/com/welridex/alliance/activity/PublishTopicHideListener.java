/*
 * Closes the faceLayout panel and the soft keyboard on the topic screen in one tap, then resets
 * faceView to its default tab icon.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.welridex.alliance.R;

class PublishTopicHideListener implements OnClickListener {
	final PublishTopicActivity2 activity;

	PublishTopicHideListener(PublishTopicActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceLayout.setVisibility(View.GONE);
		// Needs a focused view, because getCurrentFocus() is dereferenced directly;
		// HIDE_IMPLICIT_ONLY hides the keyboard only if the user did not open it explicitly.
		activity.inputMethodManager.hideSoftInputFromWindow(activity
				.getCurrentFocus().getApplicationWindowToken(),
				InputMethodManager.HIDE_IMPLICIT_ONLY);
		activity.faceView.setImageResource(R.drawable.com1201_tab_icon03);
	}
}
