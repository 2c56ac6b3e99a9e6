/*
 * Cancel button of the delete-order dialog built in OrderAdapter.showDeleteDialog; it only
 * dismisses the dialog, so no request is sent and the list stays unchanged.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

/**
 * 取消删除，关闭dialog
 */
class DeleteDialogCancelListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final MyDialog dialog;

    DeleteDialogCancelListener(OrderAdapter orderAdapter, MyDialog mDialog) {
        this.adapter = orderAdapter;
        this.dialog = mDialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
