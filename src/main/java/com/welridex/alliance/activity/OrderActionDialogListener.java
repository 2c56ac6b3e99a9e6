/*
 * Dialog button listener that calls confirmReceipt on the order screen with the OkOrder captured
 * at construction. The which argument is ignored, so any button routed here confirms.
 */
package com.welridex.alliance.activity;

import android.content.DialogInterface;

import com.welridex.alliance.entity.OkOrder;

class OrderActionDialogListener implements DialogInterface.OnClickListener {
	final MyOrderInfoActivity activity;
	final OkOrder order;
	OrderActionDialogListener(MyOrderInfoActivity myOrderInfoActivity, OkOrder order) {
        activity = myOrderInfoActivity;
        this.order = order;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmReceipt(order);
    }
}
