/*
 * Confirm-button handler for an account deletion dialog. It dismisses the dialog, shows the
 * activity's loading indicator and requests deletion of the account at position by its bank id.
 * DeleteAccountCallback then removes the row and hides the indicator.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;

class DeleteAccountClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final int position;
    final TixianSettingActivity.AccountAdapter adapter;

    DeleteAccountClickListener(TixianSettingActivity.AccountAdapter adapter, AlertDialog dialog, int position) {

        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AccountBean selected = adapter.getItemAt(position);
        adapter.activity.showLoading();
        HttpClieny.getInstance().deleteTixianAccount(selected.getBank_id(), new DeleteAccountCallback(this));
    }
}
