/*
 * Confirm button of the password AlertDialog: it copies the text of activity.pwd into
 * activity.password, so that okOrder runs with it set, then dismisses the dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class PasswordConfirmListener implements View.OnClickListener {
    final FillOrderActivity activity;


    final AlertDialog dialog;

    PasswordConfirmListener(FillOrderActivity activity, AlertDialog dialog) {
        super();
        this.activity= activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.password = activity.pwd.getText().toString();
        activity.okOrder();
        dialog.dismiss();
    }
}
