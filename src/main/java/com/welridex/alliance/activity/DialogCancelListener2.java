package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {

    final OkOrderActivity activity;
    final AlertDialog dialog;

    DialogCancelListener2(OkOrderActivity activity,AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
