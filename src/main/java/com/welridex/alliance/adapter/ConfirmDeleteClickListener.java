/*
 * Confirm-button handler of the delete-order dialog: it closes the dialog, then asks the adapter
 * to delete the order at the row position captured when the row was bound.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.view.MyDialog;

class ConfirmDeleteClickListener implements OnClickListener{
	final RefundOrderAdapter adapter;
	final MyDialog dialog;
	final int position;
	final OkOrder order;
	ConfirmDeleteClickListener(RefundOrderAdapter adapter, MyDialog dialog, int position, OkOrder order){
		this.adapter = adapter;
		this.dialog = dialog;
		this.position = position;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it is gone before deleteOrder puts up its progress
		// dialog.
		dialog.dismiss();
		adapter.deleteOrder(position, order);
	}
}
