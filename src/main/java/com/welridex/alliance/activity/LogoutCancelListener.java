/*
 * Cancel button of the logout dialog, which only dismisses the dialog and leaves the session as it
 * is.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

class LogoutCancelListener implements View.OnClickListener {

    final MyDialog dialog;
    final SettingActivity2 activity;

    LogoutCancelListener(SettingActivity2 settingActivity2, MyDialog myDialog) {
        this.activity = settingActivity2;
        this.dialog = myDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
