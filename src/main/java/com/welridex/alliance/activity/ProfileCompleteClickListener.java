/*
 * On click, closes the dialog, points the activity's shared intent at the user info screen, starts
 * it, and finishes the login screen so Back does not return there.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.view.MyDialog;

class ProfileCompleteClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final MyDialog dialog;

    ProfileCompleteClickListener(LoginActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.intent.setClass(activity, UserInfoPwdActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }

}
