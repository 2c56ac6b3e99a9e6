/*
 * Enables the activity's send-code button only when the watched field holds more than ten
 * characters, restyling it in the same step. Android calls afterTextChanged after every edit, so
 * the button state follows the current length.
 */
package com.welridex.alliance.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welridex.alliance.R;

class BindPhoneTextWatcher implements TextWatcher {
	final BindPhoneActivity activity;
	BindPhoneTextWatcher(BindPhoneActivity activity) {
		this.activity = activity;
	}
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
        // The test is strict: ten characters keeps the button disabled and eleven enables it. An
        // emptied field also falls into the disabled branch.
        if(editable.length() > 10)
        {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.black));
            activity.sendCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_radius_green));
        } else
        {
            // The disabled state pairs white text with the default rounded background, the reverse
            // of the enabled styling.
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.sendCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.btn_radius_default));
        }
    }
}
