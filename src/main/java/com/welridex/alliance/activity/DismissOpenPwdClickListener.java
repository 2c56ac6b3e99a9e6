/*
 * Sends the user on to UserInfoPwdActivity: it dismisses the dialog, optionally launches
 * MainActivity, then opens the password screen and finishes RegistActivity2.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.view.MyDialog;

class DismissOpenPwdClickListener implements View.OnClickListener{
    private final RegistActivity2 activity;
    private final MyDialog dialog;

    DismissOpenPwdClickListener(RegistActivity2 activity, MyDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(MyApplication.needStartMain){
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // The password screen starts after MainActivity, so it sits on top in the back stack;
        // because the activity's shared intent is reused, any extras already on it are carried
        // along.
        activity.intent.setClass(activity, UserInfoPwdActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
