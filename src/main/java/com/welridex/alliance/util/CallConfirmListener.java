/*
 * Opens the dialer with ServiceCallHelper.servicePhone filled in when the dialog's confirm button
 * is clicked.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确认拨打客服电话：打开拨号界面并填好 ServiceCallHelper.servicePhone。
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
    final Context context;

    CallConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only shows the number, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServiceCallHelper.servicePhone));
        // A new task lets this work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
