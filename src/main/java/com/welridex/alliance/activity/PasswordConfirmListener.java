package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class PasswordConfirmListener implements View.OnClickListener {
    final FillOrderActivity activity;


    final AlertDialog dialog;

    PasswordConfirmListener(FillOrderActivity fillorderactivity, AlertDialog alertdialog) {
        super();
        this.activity= fillorderactivity;
        this.dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        activity.password = activity.pwd.getText().toString();
        activity.okOrder();
        dialog.dismiss();
    }
}
