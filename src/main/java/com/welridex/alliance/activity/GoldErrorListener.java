/*
 * Click handler in the payment-error dialog built by PaySuccessCallback: it points the order
 * activity's intent at TaskActivity, starts it, then dismisses the dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class GoldErrorListener implements View.OnClickListener {

    final PaySuccessCallback handler;
    final AlertDialog dialog;

    GoldErrorListener(PaySuccessCallback handler, AlertDialog dialog) {
        this.handler=handler;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // setClass changes the shared intent itself, so extras already on it go along to
        // TaskActivity.
        handler.activity.startActivity(handler.activity.intent.setClass(handler.activity.getApplicationContext(), TaskActivity.class));
        dialog.dismiss();
    }
}
