/*
 * Wraps a TaskHandler as an afinal AjaxCallBack<String>. Success forwards the body to onSucess,
 * and failure shows a retry toast. Both paths then call onEnd once and drop the handler.
 */
package com.welridex.alliance.callback;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

public class TaskCallback extends AjaxCallBack<String> {

    private TaskHandler handler;

    @Override
    public void onSuccess(String result) {
        handleSuccess(result);
    }

    public TaskCallback(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtils.showMessage(MyApplication.getInstance(), "网络异常，请重试！");
        handler.onEnd();
        handler = null;
    }

    @Override
    public void onStart() { // 开始http请求的时候回调
        super.onStart();
    }


    public void handleSuccess(String result) {
        super.onSuccess(result);
        handler.onSucess(result);
        handler.onEnd();
        // Clearing the reference releases the handler, and whatever it holds, once the request is
        // done.
        handler = null;
    }
}
