package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final FillOrderActivity activity;


    final AlertDialog dialog;

    DialogCancelListener(FillOrderActivity fillorderactivity, AlertDialog alertdialog) {
        super();
        activity = fillorderactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
