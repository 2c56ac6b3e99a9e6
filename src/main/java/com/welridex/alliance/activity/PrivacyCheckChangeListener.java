/*
 * Saves SettingActivity2's privacy-protection switch to its preferences editor under
 * "PrivacyProtection" and mirrors the value onto privacyToggle.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class PrivacyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity2 activity;

    PrivacyCheckChangeListener(SettingActivity2 activity){
        this.activity = activity;
    }

    //隐私保护
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            System.out.println("--" + isChecked);
            // 保存隐私保护
            activity.prefsEditor.putBoolean("PrivacyProtection", true);
            // If privacyToggle is the button that fired, CompoundButton ignores setChecked with an
            // unchanged value, so this call does not recurse.
            activity.privacyToggle.setChecked(true);
        } else {
            System.out.println("++" + isChecked);
            activity.prefsEditor.putBoolean("PrivacyProtection", false);
            activity.privacyToggle.setChecked(false);
        }
        // A single commit after either branch writes the boolean just put.
        activity.prefsEditor.commit();
    }
}
