/*
 * Button handler in the error dialog built by GoldOrderCallback: it starts TaskActivity through
 * the order screen's shared intent, then dismisses the dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class GoToTaskClickListener implements View.OnClickListener {
    GoToTaskClickListener(GoldOrderCallback goldOrderCallback,AlertDialog dialog)
    {
        owner=goldOrderCallback;
        this.dialog=dialog;
    }
    final GoldOrderCallback owner;
    final AlertDialog dialog;

    @Override
    public void onClick(View v)
    {
        owner.activity.startActivity(owner.activity.intent.setClass(
                owner.activity.getApplicationContext(), TaskActivity.class));
        dialog.dismiss();
    }
}
