/*
 * Maps an Alipay result status to a toast and a pay state for InkePayActivity. "9000" and "8000"
 * both set the state to true. Any other status, including null, which TextUtils.equals treats as
 * unequal, sets it to false.
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;

import com.welridex.alliance.pay.AlipayManager;
import com.welridex.alliance.util.ToastUtils;

class InkePayResultListener implements AlipayManager.PayCallback {

    final InkePayActivity activity;

    InkePayResultListener(InkePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String resultStatus) {
        // 判断resultStatus 为非“9000”则代表可能支付失败
        // “9000”代表支付成功，"8000"代表支付结果确认中
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showMessage(activity, "支付成功");
            activity.setPayState(true);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtils.showMessage(activity, "支付结果确认中");
            activity.setPayState(true);
        } else {
            ToastUtils.showMessage(activity, "支付失败");
            activity.setPayState(false);
        }
    }
}
