/*
 * Confirm button handler for the password input dialog in OkOrderActivity: it stores the entered
 * text, submits the order and closes the dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmInputListener implements View.OnClickListener{

    final OkOrderActivity activity;
    final AlertDialog dialog;

    ConfirmInputListener(OkOrderActivity activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is copied into payPassword before submitOrder is called.
        activity.payPassword = activity.passwordEdit.getText().toString();
        activity.submitOrder();
        dialog.dismiss();
    }
}
