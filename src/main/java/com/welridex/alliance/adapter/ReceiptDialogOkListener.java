/*
 * OK button of the confirm-receipt dialog: it closes the dialog, then reaches the private
 * confirmReceipt through the static bridge, which posts the request for the stored position.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

class ReceiptDialogOkListener implements View.OnClickListener {


    final OrderAdapter adapter;
    final MyDialog dialog;
    final int position;

    ReceiptDialogOkListener(OrderAdapter orderAdapter, MyDialog mDialog, int position) {
        this.adapter = orderAdapter;
        this.dialog = mDialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        OrderAdapter.callConfirmReceipt(adapter, position);
    }
}
