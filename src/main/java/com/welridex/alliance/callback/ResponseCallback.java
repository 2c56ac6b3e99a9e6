/*
 * Adapts an afinal AjaxCallBack<String> to one of two listener styles, chosen by the constructor.
 * A StringResultCallback gets the raw body or the failure message, while a ResponseListener gets
 * lifecycle calls and the body as a JSONObject. A network failure always shows a retry toast
 * first.
 */
package com.welridex.alliance.callback;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCallback extends AjaxCallBack<String> {

    /**
     * Only one of these two fields is set, depending on the constructor used, and the other stays
     * null.
     */
    private StringResultCallback listener;

    private ResponseListener responseListener;

    /**
     * 以 JSONObject 交付结果：onStart → onResponseSuccess → onFinish（失败时只有 onFinish）
     */
    public interface ResponseListener {
        void onStart();

        void onResponseSuccess(JSONObject result) throws JSONException;

        void onFinish();
    }

    @Override
    public void onSuccess(String result) {
        handleSuccess(result);
    }

    public ResponseCallback(StringResultCallback listener) {
        this.listener = listener;
    }

    public ResponseCallback(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtils.showMessage(MyApplication.getInstance(), "网络异常，请重试！");
        if (responseListener != null) {
            responseListener.onFinish();
            return;
        }
        // The listener is cleared after one delivery, so the callback releases it and serves a
        // single request.
        listener.onRejected(strMsg);
        listener = null;
    }

    @Override
    public void onStart() { // 开始http请求的时候回调
        super.onStart();
        if (responseListener != null) {
            responseListener.onStart();
        }
    }


    public void handleSuccess(String result) {
        super.onSuccess(result);
        if (responseListener != null) {
            // A body that is not valid JSON, or a JSONException thrown by the listener, is only
            // printed, and onFinish still runs.
            try {
                responseListener.onResponseSuccess(new JSONObject(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            responseListener.onFinish();
            return;
        }
        listener.onAccepted(result);
        listener = null;
    }
}
