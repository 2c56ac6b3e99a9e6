/*
 * Handles the three menu entries of StartBusinessFragment. Withdrawal opens TixianActivity with
 * the current balance, the gold store opens GoldStoreActivity, and the ranking opens a fixed page
 * in WebActivity1. Any other position does nothing.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.GoldStoreActivity;
import com.welridex.alliance.activity.TixianActivity;
import com.welridex.alliance.activity.WebActivity1;

class StartBusinessMenuClickListener implements AdapterView.OnItemClickListener {

	final StartBusinessFragment host;

	StartBusinessMenuClickListener(StartBusinessFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 0: // 提现
			host.intent.setClass(host.getContext(), TixianActivity.class);
			// The balance is parsed back from moneyText, which EntrepreneurshipCallback writes in
			// "0.00" format; non-numeric text throws NumberFormatException.
			host.intent.putExtra("money", Double.valueOf(host.moneyText.getText().toString()));
			host.startActivity(host.intent);
			break;
		case 1: // 金币商城
			host.intent.setClass(host.getActivity(), GoldStoreActivity.class);
			host.startActivity(host.intent);
			break;
		case 2: // 创业榜
			intent = WebActivity1.createIntent(host.getContext(),"创业榜","http://www.mall.example:80/shares/sc/hot.html");
			host.startActivity(intent);
			break;
		}
	}
}
