/*
 * Leaves the registration screen from a MyDialog button: it dismisses the dialog, opens
 * MainActivity first when MyApplication.needStartMain is set, then finishes RegistActivity2.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.view.MyDialog;

class DismissExitClickListener implements View.OnClickListener{
    private final RegistActivity2 activity;
    private final MyDialog dialog;

    DismissExitClickListener(RegistActivity2 activity, MyDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so that it is gone before its host activity
        // closes.
        dialog.dismiss();
        if(MyApplication.needStartMain){
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
