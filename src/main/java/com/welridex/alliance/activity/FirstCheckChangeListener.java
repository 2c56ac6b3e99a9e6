/*
 * Shows or masks RegistActivity2's first password field as its checkbox toggles.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class FirstCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final RegistActivity2 activity;

    FirstCheckChangeListener(RegistActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A toggle that arrives before pwdEdit is assigned is ignored.
        if(activity.pwdEdit != null) {
            activity.setPasswordVisible(isChecked, activity.pwdEdit);
        }
    }
}
