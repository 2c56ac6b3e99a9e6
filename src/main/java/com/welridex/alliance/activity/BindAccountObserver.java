/*
 * RxJava observer for an account bind started from SettingActivity2. On a successful Result it
 * stores the bound value on MyApplication.currentUser and turns the matching WeChat or QQ label
 * into red unbind text; otherwise it toasts the server or error message. onSubscribe and
 * onComplete carry no logic, so all the work happens per onNext.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BindAccountObserver implements Observer {
    private final SettingActivity2 activity;
    private final String bindType;
    private final String bindValue;

    BindAccountObserver(SettingActivity2 activity, String bindType, String bindValue){
        this.activity = activity;
        this.bindType = bindType;
        this.bindValue = bindValue;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object result) {
        // Unchecked cast: the stream is expected to emit Result<String>, and anything else throws
        // ClassCastException here.
        handleBindResult((Result<String>) result);
    }

    public void handleBindResult(Result<String> result) {
        if (result != null && result.isSuccess()) {
            // The type codes follow the bind callbacks' convention of "1" for WeChat and "2" for
            // QQ, so a successful result with any other code changes nothing.
            switch (this.bindType) {
                case "1":
                    MyApplication.currentUser.setWechat(this.bindValue);
                    activity.weixinBindText.setTextColor(activity.getResources().getColor(R.color.color_e85e5d));
                    activity.weixinBindText.setText("解绑");
                    ToastUtils.showToast(activity, "绑定微信成功");
                    break;
                case "2":
                    ToastUtils.showToast(activity, "绑定QQ成功");
                    activity.qqBindText.setTextColor(activity.getResources().getColor(R.color.color_e85e5d));
                    activity.qqBindText.setText("解绑");
                    MyApplication.currentUser.setQq(this.bindValue);
                    break;
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors surface only as a toast of the throwable's message.
        ToastUtils.showToast(activity.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
