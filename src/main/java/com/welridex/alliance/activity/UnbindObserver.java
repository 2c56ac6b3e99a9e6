/*
 * Handles the result of an unbind request. A bindType of 1 clears the WeChat binding and 2 clears
 * the QQ binding, updating the user and the matching label.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnbindObserver implements Observer {

    /**
     * Chosen by the caller: 1 selects the WeChat fields and 2 the QQ fields.
     */
    final int bindType;
    final SettingActivity2 activity;

    UnbindObserver(SettingActivity2 settingActivity2, int bindType) {
        this.activity = settingActivity2;
        this.bindType = bindType;
    }

    @Override
    public void onNext(Object obj) {
        onUnbindResult((Result) obj);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /**
     * Every path through this method, and onError, cancels checkDialog, so the progress dialog
     * closes on both success and failure.
     */
    public void onUnbindResult(Result<String> result) {
        if (result != null && result.isSuccess()) {
            // A successful result with any other bindType changes no field but still shows the
            // success toast.
            switch (this.bindType) {
                case 1:
                    MyApplication.currentUser.setWechat("");
                    this.activity.weixinBindText.setText("未绑定");
                    // Resets the label to the unbound text and grey color, matching the cleared
                    // user field.
                    this.activity.weixinBindText.setTextColor(this.activity.getResources().getColor(R.color.color_686868));
                    break;
                case 2:
                    MyApplication.currentUser.setQq("");
                    this.activity.qqBindText.setText("未绑定");
                    this.activity.qqBindText.setTextColor(this.activity.getResources().getColor(R.color.color_686868));
                    break;
            }
            ToastUtils.showToast(this.activity.getApplicationContext(), "解除绑定成功!");
        } else {
            ToastUtils.showToast(this.activity.getApplicationContext(), "解除绑定失败!");
        }
        this.activity.checkDialog.cancel();
    }

    @Override
    public void onError(Throwable th) {
        this.activity.checkDialog.cancel();
        // The throwable's message is shown as-is, which may be null.
        ToastUtils.showToast(this.activity.getApplicationContext(), th.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
