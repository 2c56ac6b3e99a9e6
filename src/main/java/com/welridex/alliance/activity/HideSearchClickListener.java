/*
 * Click listener on PublishTopicActivity2 that hides the face panel and the soft keyboard and
 * resets the face toggle icon.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welridex.alliance.R;

class HideSearchClickListener implements View.OnClickListener {
	
	final PublishTopicActivity2 activity;
	
	HideSearchClickListener(PublishTopicActivity2 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceLayout.setVisibility(View.GONE);
		// The window token comes from the currently focused view, so some view must hold focus;
		// HIDE_IMPLICIT_ONLY hides the keyboard only if it was not opened explicitly.
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.getCurrentFocus().getApplicationWindowToken(),
				InputMethodManager.HIDE_IMPLICIT_ONLY);
		activity.faceView.setImageResource(R.drawable.com1201_tab_icon03);
	}
}
