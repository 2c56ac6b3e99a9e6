/*
 * Click listener for a MyDialog on the order screen. A click first dismisses that dialog and then
 * passes the OkOrder captured at construction to the activity's deleteOrder.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.view.MyDialog;

class OrderConfirmClickListener implements View.OnClickListener {
	final MyOrderInfoActivity activity;
	final MyDialog dialog;
	final OkOrder order;
	OrderConfirmClickListener(MyOrderInfoActivity myOrderInfoActivity, MyDialog dialog, OkOrder order) {
        activity = myOrderInfoActivity;
        this.dialog = dialog;
        this.order = order;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteOrder(order);
    }
}
