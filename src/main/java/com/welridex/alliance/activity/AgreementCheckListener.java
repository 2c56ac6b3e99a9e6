/*
 * Passes a compound button's checked state to the login screen's password visibility switch when
 * toggled, and skips the call when the password field is null.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    AgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.passwordEdit != null) activity.setPasswordVisible(isChecked, activity.passwordEdit);
    }

}
