/*
 * Click listener that closes a MyDialog shown by EvaluateActivity while keeping the activity open,
 * unlike DismissFinishListener, which also ends the screen.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

class DismissDialogListener implements View.OnClickListener {
    final EvaluateActivity activity;
    final MyDialog dialog;

    DismissDialogListener(EvaluateActivity activity, MyDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
