/*
 * Click listener that only dismisses the dialog it was given; it keeps a reference to the activity
 * but onClick does not use it.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class OkOrderDialogCancelListener implements View.OnClickListener {

    final OkOrderActivity activity;
    final AlertDialog dialog;

    OkOrderDialogCancelListener(OkOrderActivity activity,AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
