/*
 * Handles the dialog button and holds the number to call. ACTION_DIAL opens the dialer with the
 * number filled in, and the user still has to place the call.
 */
package com.welridex.alliance.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确认拨打电话：打开拨号界面并填好号码。
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
    final BusinessAllianceActivity activity;
    final String number;

    CallConfirmListener(BusinessAllianceActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
