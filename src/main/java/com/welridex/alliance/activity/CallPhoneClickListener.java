/*
 * Click listener that asks the business alliance activity to show its call dialog, always passing
 * the same fixed number string.
 */
package com.welridex.alliance.activity;

import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {

    final BusinessAllianceActivity activity;

    CallPhoneClickListener(BusinessAllianceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallDialog("4000000000");
    }
}
