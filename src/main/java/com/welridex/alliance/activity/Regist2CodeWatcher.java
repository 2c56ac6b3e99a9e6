/*
 * Text watcher on the verification code field of RegistActivity2. On every change it copies the
 * code into activity.code, then sets the register view to enabled and green when there is code
 * text and the agreement box is checked, and to disabled and grey otherwise.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class Regist2CodeWatcher implements TextWatcher {
	final RegistActivity2 activity;

	Regist2CodeWatcher(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// activity.code is updated on every change, whether or not the button ends up enabled.
		activity.code = activity.codeEdit.getText().toString();
		if (s.length() > 0 && activity.code.length() > 0
				&& activity.agreeCheck.isChecked()) {
			// setClickable and setEnabled change together, so touch handling and the enabled look
			// follow the same rule.
			activity.registView.setClickable(true);
			activity.registView.setEnabled(true);
			activity.registView
					.setBackgroundResource(R.drawable.btn_radius_green);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.white));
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
