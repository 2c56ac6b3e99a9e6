/*
 * Click listener that dismisses the MyDialog it was built with and does nothing else, so the order
 * screen stays open.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

class DialogDismissListener implements View.OnClickListener {
	final MyOrderInfoActivity activity;
	final MyDialog dialog;

	DialogDismissListener(MyOrderInfoActivity activity, MyDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
