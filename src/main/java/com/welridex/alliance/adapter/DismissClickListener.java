/*
 * Cancel-button handler of the delete-order dialog: it only dismisses the dialog, so no request is
 * sent and the list stays as it is.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.view.MyDialog;

class DismissClickListener implements OnClickListener{
	final RefundOrderAdapter adapter;
	final MyDialog dialog;
	DismissClickListener(RefundOrderAdapter adapter, MyDialog dialog){
		this.adapter = adapter;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}
}
