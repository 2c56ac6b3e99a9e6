/*
 * Adapts an afinal AjaxCallBack to an onFianlHttpSucessListener. Failure shows a network-error
 * toast, success passes the body to onSucess, and both paths call onEnd before releasing the
 * listener.
 */
package com.welridex.alliance.listener;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.T;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 网络请求的监听器
 * 
 */
public class FinalHttpListener extends AjaxCallBack<String> {

	private onFianlHttpSucessListener listener;

	public FinalHttpListener(onFianlHttpSucessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		T.show(MyApplication.getInstance(), "网络异常，请重试！");
		listener.onEnd();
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
		// onEnd runs after onSucess, so any cleanup follows the handling of the result.
		listener.onEnd();
		listener = null;
	}

}
