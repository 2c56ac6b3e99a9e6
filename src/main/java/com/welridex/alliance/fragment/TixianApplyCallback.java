/*
 * Completes a withdrawal request. On success it reloads the withdrawal list, subtracts amount from
 * host.balance, shows the new balance and opens the tip dialog; on failure it shows the error in a
 * toast.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class TixianApplyCallback extends HttpClieny.CallBack {

	final TixianFragment host;

	final Integer amount;

	TixianApplyCallback(TixianFragment host, Integer amount) {
		this.host = host;
		this.amount = amount;
	}

	@Override
	public void OnResult(Object data) {
		// 提现列表刷新
		host.loadTixianList();
		// The deduction is local: a balance of 100 minus an amount of 30 shows "70 元", and a null
		// amount throws when unboxed.
		host.balance = host.balance - amount;
		host.moneyText.setText(host.balance + " 元");
		host.showTipDialog();
	}

	@Override
	public void OnError(String errorMessage) {
		ToastHelper.showToastView(host.getContext(), "申请失败\n" + errorMessage);
	}

	@Override
	public void onEnd() {
		host.dismissLoading();
	}
}
