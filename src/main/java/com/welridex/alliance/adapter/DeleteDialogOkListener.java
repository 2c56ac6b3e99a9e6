/*
 * Confirm button of the delete-order dialog: it closes the dialog, then starts the delete request
 * through OrderAdapter's static bridge, which reaches the private deleteOrder.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.view.MyDialog;

class DeleteDialogOkListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final MyDialog dialog;
    final int position;
    final OkOrder order;

    DeleteDialogOkListener(OrderAdapter orderAdapter, MyDialog mDialog, int position, OkOrder order) {
        this.adapter = orderAdapter;
        this.dialog = mDialog;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Passes on the order captured when the dialog was built, and that order's id goes into
        // the request.
        OrderAdapter.callDeleteOrder(adapter, position, order);
    }
}
