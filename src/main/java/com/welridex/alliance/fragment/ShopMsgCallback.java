/*
 * Turns a message response into a purchase step. If the fragment has a listener, a successful
 * response with non-empty data is passed to onBuy; otherwise the server message is shown in a
 * toast using the application context. Nothing happens when there is no listener.
 */
package com.welridex.alliance.fragment;

import android.text.TextUtils;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MsgModel;

class ShopMsgCallback extends HttpClieny.CallBack {

	final ShopFragment2 shopFragment2;

	ShopMsgCallback(ShopFragment2 shopFragment2) {
		super();
		this.shopFragment2 = shopFragment2;
	}

	@Override
	public void OnResult(java.lang.Object data) {
		showMessage((MsgModel) data);
	}

	public void showMessage(MsgModel data) {
		if (shopFragment2.listener != null) {
			if (data.isSuccess() && !TextUtils.isEmpty(data.getData())) {
				shopFragment2.listener.onBuy(data.getData());
			} else {
				com.welridex.alliance.util.ToastUtils.showToast(com.welridex.alliance.application.MyApplication.getInstance(), data.getMessage());
			}
		}
	}
}
