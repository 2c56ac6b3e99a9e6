/*
 * Sends a WeChat payment request whose fields all come from a MachineWxBean. The constructor
 * creates the IWXAPI and registers the bean's app id. pay() then copies the bean's values,
 * including nonce, timestamp and signature, into the PayReq and sends it, so nothing is computed
 * or signed here.
 */
package com.welridex.alliance.wxpay;

import android.content.Context;

import com.welridex.alliance.entity.MachineWxBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MachineWxPayer {
	private IWXAPI api = null;

	private Context context;
	private PayReq request;
	private StringBuffer builder;
	private MachineWxBean bean;
	private int type = 0;
	private PayCallback callback;

	public static class PayCallback {
		/**
		 * 其实是提交到微信时的回调
		 */
		public void onSent() {
		}
	}

	public MachineWxPayer(Context context, MachineWxBean bean) {
		this.context = context;
		this.bean = bean;
		this.request = new PayReq();
		this.builder = new StringBuffer();
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(bean.getAppid());
	}

	public void pay() {
		populateRequest();
		sendRequest();
	}

	/**
	 * The nonce is not generated locally; it is the one the bean supplies, which its signature
	 * presumably covers.
	 */
	private String generateNonce() {
		return bean.getNoncestr();
	}

	private void populateRequest() {
		request.appId = bean.getAppid();
		request.partnerId = bean.getPartnerid();
		request.prepayId = bean.getPrepayid();
		request.packageValue = bean.getPackageValue();
		request.nonceStr = generateNonce();
		request.timeStamp = bean.getTimestamp();
		request.sign = bean.getPaysign();
	}

	private void sendRequest() {
		// Registers again with request.appId, the same value the constructor used.
		api.registerApp(request.appId);
		api.sendReq(request);

		// The callback fires as soon as sendReq returns, before any payment result exists.
		if (callback != null)
			callback.onSent();
	}
}
