/*
 * On click, closes the dialog first and then runs the login screen's success handling, so the
 * dialog is gone before that step proceeds.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

class ExitDialogClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final MyDialog dialog;

    ExitDialogClickListener(LoginActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.onLoginSuccess();
    }

}
