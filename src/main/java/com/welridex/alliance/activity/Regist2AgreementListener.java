/*
 * Reacts to the agreement check box on RegistActivity2. The register view's enabled state simply
 * follows the box, while its colours depend on the nickname, both password fields and the box
 * together.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.welridex.alliance.R;

class Regist2AgreementListener implements OnCheckedChangeListener {
	final RegistActivity2 activity;

	Regist2AgreementListener(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.registView.setEnabled(isChecked);
		// The box is read again here, so unchecking always takes the grey branch. Checking turns
		// the view green only if nick, pwd and pwd2 each have text after trimming; for example "
		// " counts as empty.
		if (activity.getTrimmedText(activity.nickEdit).length() > 0
				&& activity.getTrimmedText(activity.pwdEdit).length() > 0
				&& activity.getTrimmedText(activity.pwd2Edit).length() > 0
				&& activity.agreeCheck.isChecked()) {
			// Only the colours change here; enabled follows the agree box alone.
			activity.registView.setBackgroundResource(R.drawable.btn_radius_green);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.white));
		} else {
			activity.registView.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
			activity.registView
					.setTextColor(activity.getResources().getColor(
							R.color.d7d7d7));
		}
	}
}
