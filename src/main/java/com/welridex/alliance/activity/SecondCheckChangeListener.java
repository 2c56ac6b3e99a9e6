/*
 * Shows or masks the confirmation password field pwd2Edit as its checkbox toggles, in the same way
 * as the first-field listener.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class SecondCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final RegistActivity2 activity;

    SecondCheckChangeListener(RegistActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A toggle is skipped while pwd2Edit is still null.
        if(activity.pwd2Edit != null) {
            activity.setPasswordVisible(isChecked, activity.pwd2Edit);
        }
    }
}
