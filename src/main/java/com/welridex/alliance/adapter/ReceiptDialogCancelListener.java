/*
 * Cancel button of the confirm-receipt dialog from showReceiptDialog; it only dismisses the
 * dialog, so the order stays unconfirmed and in the list.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

/**
 * 取消确认收货，关闭dialog
 */
class ReceiptDialogCancelListener implements View.OnClickListener {


    final OrderAdapter adapter;
    final MyDialog dialog;

    ReceiptDialogCancelListener(OrderAdapter orderAdapter, MyDialog mDialog) {
        this.adapter = orderAdapter;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
