/*
 * Broadcast receiver that calls InkePayActivity.setPayState(true) for any broadcast it gets,
 * without reading the intent.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InkePayReceiver extends BroadcastReceiver {

    final InkePayActivity activity;

    InkePayReceiver(InkePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setPayState(true);
    }
}
