/*
 * Message handler that casts each message's obj to a String and passes it to the order detail
 * screen's QR code request.
 */
package com.welridex.alliance.activity;

import android.os.Handler;
import android.os.Message;

class OrderDetailHandler extends Handler {
    final MachineOrderDetailActivity activity;

    OrderDetailHandler(MachineOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        activity.requestQrCode((String) msg.obj);
    }
}
