/*
 * Text watcher on the phone field of RegistActivity2. It stores the text in activity.phone and
 * switches the register view between enabled green with white text and disabled grey with d7d7d7
 * text.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class Regist2PhoneWatcher implements TextWatcher {
	final RegistActivity2 activity;

	Regist2PhoneWatcher(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// phone is refreshed before the test, so clearing the field stores an empty string and
		// disables the button.
		activity.phone = activity.phoneEdit.getText().toString();
		// Enables from s, phone and a ticked agreement box, without the code check that
		// Regist2CodeWatcher applies.
		if (s.length() > 0 && activity.phone.length() > 0
				&& activity.agreeCheck.isChecked()) {
			// Each change overrides whatever state Regist2AgreementListener or Regist2CodeWatcher
			// last set, since all three write the same registView.
			activity.registView.setClickable(true);
			activity.registView.setEnabled(true);
			activity.registView.setBackgroundResource(R.drawable.btn_radius_green);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.white));
		} else {
			activity.registView.setClickable(false);
			activity.registView.setEnabled(false);
			activity.registView.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.d7d7d7));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
