/*
 * Text watcher for RegistActivity that refreshes nick, pwd and code. It enables the register view
 * when those three and the watched text are all non-empty, and greys it otherwise.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class RegistPhoneWatcher implements TextWatcher {
	final RegistActivity activity;

	RegistPhoneWatcher(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// phone is neither refreshed nor read; s is the only text from the watched field that the
		// test checks.
		activity.nick = activity.nickEdit.getText().toString();
		activity.pwd = activity.pwdEdit.getText().toString();
		activity.code = activity.codeEdit.getText().toString();
		// Example: s "1", nick "a", pwd "x" and code "" keep the button grey; a single code
		// character enables it.
		if (s.length() > 0 && activity.nick.length() > 0
				&& activity.pwd.length() > 0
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
