/*
 * Text watcher for RegistActivity that refreshes phone, nick and code. It enables the register
 * view when those three and the watched text are all non-empty, and greys it otherwise.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class RegistRepeatWatcher implements TextWatcher {
	final RegistActivity activity;

	RegistRepeatWatcher(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// pwd is neither refreshed nor tested here; only s and the three copied fields decide the
		// button state.
		activity.phone = activity.phoneEdit.getText().toString();
		activity.nick = activity.nickEdit.getText().toString();
		activity.code = activity.codeEdit.getText().toString();
		// Example: phone "123", nick "a", code "9" and an empty s keep the button disabled; one
		// character in the watched field enables it.
		if (s.length() > 0 && activity.phone.length() > 0
				&& activity.nick.length() > 0
				&& activity.code.length() > 0) {
			activity.registView.setClickable(true);
			activity.registView.setEnabled(true);
			activity.registView
					.setBackgroundResource(R.drawable.btn_radius_green);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.black));
		} else {
			activity.registView.setClickable(false);
			activity.registView.setEnabled(false);
			activity.registView
					.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.d7d7d7));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
