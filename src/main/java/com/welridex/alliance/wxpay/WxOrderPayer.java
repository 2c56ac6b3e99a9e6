/*
 * Sends a WeChat payment request built from a WxOrderBean. The constructor creates the IWXAPI and
 * registers the bean's app id. setCallback must be called before pay() to take effect. pay() fills
 * the PayReq entirely from the bean, including nonce, timestamp and sign, then sends it.
 */
package com.welridex.alliance.wxpay;

import android.content.Context;

import com.welridex.alliance.entity.WxOrderBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxOrderPayer {
	private IWXAPI api = null;

	private Context context;
	private PayReq request;
	private StringBuffer builder;
	private WxOrderBean orderBean;
	private int type = 0;
	private PayCallback callback;

	public static class PayCallback {
		/**
		 * 其实是提交到微信时的回调
		 */
		public void onSent() {
		}
	}

	public WxOrderPayer(Context context, WxOrderBean orderBean) {
		this.context = context;
		this.orderBean = orderBean;
		this.request = new PayReq();
		this.builder = new StringBuffer();
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(orderBean.getAppid());
	}

	public void setPayType(int type) {
		this.type = type;
	}

	public void pay() {
		populateRequest();
		sendRequest();
	}

	/**
	 * Only a callback set before pay() is notified.
	 */
	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	private String generateNonce() {
		return orderBean.getNoncestr();
	}

	private void populateRequest() {
		request.appId = orderBean.getAppid();
		request.partnerId = orderBean.getPartnerid();
		request.prepayId = orderBean.getPrepayid();
		// The package value comes from getPackage1.
		request.packageValue = orderBean.getPackage1();
		request.nonceStr = generateNonce();
		request.timeStamp = orderBean.getTimestamp();
		request.sign = orderBean.getSign();
	}

	private void sendRequest() {
		// Registers the bean's app id again just before sending, matching the id placed in the
		// request.
		api.registerApp(orderBean.getAppid());
		api.sendReq(request);

		// onSent runs right after the request is handed to WeChat, not when payment completes.
		if (callback != null)
			callback.onSent();
	}

}
