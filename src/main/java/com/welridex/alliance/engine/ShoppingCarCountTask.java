/*
 * Fetches the cart item count for the logged-in user. It then posts one Runnable to the outer
 * handler, which calls OnError or OnResult and then onEnd.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MsgModel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ResponseParser;

//购物车商品数量：回调直接收到 MsgModel；未登录、网络或解析失败时走 OnError
class ShoppingCarCountTask implements Runnable {
	final HttpClieny outer;
	final HttpClieny.CallBack callBack;

	ShoppingCarCountTask(HttpClieny outer, HttpClieny.CallBack callBack) {
		this.outer = outer;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		MsgModel model = null;
		// With no current user, no request is made and model stays null, which the posted runnable
		// reports as an error.
		if (MyApplication.currentUser != null) {
			String json = outer.mHttpClient.doGet("http://server.example/ttt/"
					+ "UserCenterEvent/getShoppingCarCount" + "?md5getShoppingCarCount="
					+ Signer.urlEncode(MyApplication.currentUser.getUser_id()));
			// A parse failure is logged and leaves model null, so it takes the same error path as
			// a missing user.
			try {
				model = ResponseParser.fromJson(json, MsgModel.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Copied into a final local so the anonymous Runnable can capture it.
		final MsgModel result = model;
		outer.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (result == null) {
					callBack.OnError("网络异常，请重试！");
				} else {
					callBack.OnResult(result);
				}
				// onEnd runs after either outcome.
				callBack.onEnd();
			}
		});
	}
}
