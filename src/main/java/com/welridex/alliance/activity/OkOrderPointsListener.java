/*
 * Keeps moneyCheck in step with the coin switch. Checking or unchecking it sets moneyCheck to the
 * same state, which fires moneyCheck's own change listener when its state actually changes.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;

class OkOrderPointsListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final OkOrderActivity activity;
    OkOrderPointsListener(OkOrderActivity activity) {
        this.activity = activity;
    }
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.moneyCheck.setChecked(true);
        } else {
            activity.moneyCheck.setChecked(false);

        }
    }
}
