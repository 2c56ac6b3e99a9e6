/*
 * Click listener for a cancel button in an AlertDialog shown by FillOrderActivity; it dismisses
 * the dialog and leaves the activity's order state as it was.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final FillOrderActivity activity;


    final AlertDialog dialog;

    DialogCancelListener(FillOrderActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
