/*
 * Handles the order-creation reply for InkePayActivity. When payType is 1 it parses an Alipay
 * order and starts Alipay; for any other value it parses a WeChat order and starts WeChat Pay. A
 * server failure calls setPayState(false) and shows the server message, and an exception does the
 * same with a data-format toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class InkePayOrderCallback extends TaskHandler {

    final InkePayActivity activity;
    /**
     * 1 selects the Alipay branch; every other value takes the WeChat branch.
     */
    final int payType;

    InkePayOrderCallback(InkePayActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSucess(String content) {
        try {
            if (payType == 1) { // 支付宝
                Result<AliOrderBean> result = ResponseParser.fromJson(content, new InkePayAliOrderType(this).getType());
                if (result.isSuccess()) {
                    activity.startAliPay(result.getData());
                } else {
                    activity.setPayState(false);
                    ToastHelper.show(activity, result.getMessage());
                }
            } else { // 微信
                Result<WxOrderBean> result = ResponseParser.fromJson(content, new InkePayWxOrderType(this).getType());
                if (result.isSuccess()) {
                    activity.startWxPay(result.getData());
                } else {
                    activity.setPayState(false);
                    ToastHelper.show(activity, result.getMessage());
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or from starting either payment lands here, and the pay
            // state is reset to false first.
            activity.setPayState(false);
            e.printStackTrace();
            // This path shows its toast through ToastUtils with the application context, while
            // server failures use ToastHelper with the activity.
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
