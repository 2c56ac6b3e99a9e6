/*
 * Handles the live room gift order reply through HttpHelper2. When payType is 1 it parses an
 * Alipay order and starts Alipay; any other value parses a WeChat order and starts WeChat Pay. If
 * the server reports failure, its message is shown. A request failure shows a pay-failure toast on
 * the top activity.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.net.HttpHelper2;

class LiveRoomPayCallback extends HttpHelper2.ResponseCallback {

    final LiveRoomActivity activity;
    /**
     * 1 selects the Alipay branch; every other value takes the WeChat branch.
     */
    final int payType;

    LiveRoomPayCallback(LiveRoomActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(String content) {
        if (payType == 1) { // 支付宝
            // There is no try/catch around parsing here, so a parse exception propagates out of
            // onSuccess.
            Result<AliOrderBean> result = ResponseParser.fromJson(content, new LiveRoomAliOrderType(this).getType());
            if (result.isSuccess()) {
                activity.startAliPay(result.getData());
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } else { // 微信
            Result<WxOrderBean> result = ResponseParser.fromJson(content, new LiveRoomWxOrderType(this).getType());
            if (result.isSuccess()) {
                activity.startWxPay(result.getData());
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure() {
        // The toast targets whichever activity AppActivityManager reports on top, which is not
        // necessarily the live room.
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "支付失败");
    }
}
