/*
 * Stores the system-message switch in the "SettingSystemMsg" preference and mirrors its state onto
 * newMsgToggle.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class SystemMsgCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity2 activity;

    SystemMsgCheckListener(SettingActivity2 settingActivity2) {
        this.activity = settingActivity2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.prefsEditor.putBoolean("SettingSystemMsg", true);
            // newMsgToggle follows this switch's state, and setChecked on it can trigger that
            // toggle's own listener.
            this.activity.newMsgToggle.setChecked(true);
        } else {
            this.activity.prefsEditor.putBoolean("SettingSystemMsg", false);
            this.activity.newMsgToggle.setChecked(false);
        }
        // Committed on every change, so the preference is written before the listener returns.
        this.activity.prefsEditor.commit();
    }
}
