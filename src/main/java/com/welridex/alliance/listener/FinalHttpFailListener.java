/*
 * Adapts an afinal AjaxCallBack for string replies to an onFianlHttpSucessFailListener. Success
 * passes the body to onSucess. Failure shows a network-error toast and passes the message to
 * onErrorResponse. Either path then drops the listener reference.
 */
package com.welridex.alliance.listener;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.T;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 网络请求的监听器
 * 
 */
public class FinalHttpFailListener extends AjaxCallBack<String> {

	private onFianlHttpSucessFailListener listener;

	public FinalHttpFailListener(onFianlHttpSucessFailListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		T.show(MyApplication.getInstance(), "网络异常，请重试！");
		listener.onErrorResponse(strMsg);
		listener = null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String stringResult) {
		super.onSuccess(stringResult);
		listener.onSucess(stringResult);
		listener = null;
	}

}
