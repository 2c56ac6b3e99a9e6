/*
 * Cancel-button handler for a dialog built by TixianSettingActivity.AccountAdapter; it only
 * dismisses the dialog and leaves the adapter and its items untouched.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TixianSettingActivity.AccountAdapter adapter;
    final AlertDialog dialog;

    DismissClickListener(TixianSettingActivity.AccountAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
