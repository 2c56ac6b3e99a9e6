/*
 * Saves the privacy-protection switch: each change writes the new state under the
 * "PrivacyProtection" key through the activity's editor, sets toggleButton to match, and commits.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class PrivacyCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final PrivacyProtectionActivity activity;
    PrivacyCheckedListener(PrivacyProtectionActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            System.out.println("--" + isChecked);
            activity.editor.putBoolean("PrivacyProtection", true);
            activity.toggleButton.setChecked(true);
        } else {
            System.out.println("++" + isChecked);
            activity.editor.putBoolean("PrivacyProtection", false);
            activity.toggleButton.setChecked(false);
        }
        // A single commit after either branch saves the value whichever way the switch moved.
        activity.editor.commit();
    }

}
