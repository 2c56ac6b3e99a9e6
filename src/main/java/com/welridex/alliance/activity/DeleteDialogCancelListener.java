/*
 * Holds the adapter and the dialog. onClick uses only the dialog, so cancelling leaves the account
 * list unchanged.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 删除提现账号对话框的“取消”：只关闭对话框。
 */
class DeleteDialogCancelListener implements View.OnClickListener {
	final TixianSettingActivity.AccountAdapter adapter;
	final AlertDialog dialog;

	DeleteDialogCancelListener(TixianSettingActivity.AccountAdapter adapter, AlertDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
