package com.welridex.alliance.callback;

import com.welridex.alliance.application.AppContextHolder;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

public class ResponseCallback extends AjaxCallBack<String> {

    private StringResultCallback listener;

    @Override
    public void onSuccess(String result) {
        handleSuccess(result);
    }

    public ResponseCallback(StringResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtils.showMessage(AppContextHolder.getContext(), "网络异常，请重试！");
        listener.onRejected(strMsg);
        listener = null;
    }

    @Override
    public void onStart() { // 开始http请求的时候回调
        super.onStart();
    }


    public void handleSuccess(String result) {
        super.onSuccess(result);
        listener.onAccepted(result);
        listener = null;
    }
}
