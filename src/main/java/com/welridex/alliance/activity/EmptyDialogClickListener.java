/*
 * Dialog button listener whose onClick is empty, so a press adds nothing beyond what the dialog
 * itself does.
 */
package com.welridex.alliance.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final MyOrderInfoActivity activity;
    EmptyDialogClickListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
