/*
 * Handles the reply to a pay request on the order screen after hiding the loading view. With
 * useBalance set, the reply is first read as a Result of Boolean, and true or false ends the
 * handling. Otherwise payCategory picks the flow: 1 reads an Alipay order and calls payWithAlipay
 * with pendingCouponId, and any other value reads a WeChat order and calls payWithWechat. Parse
 * errors outside the balance branch show a format toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class OkOrderPayCallback extends TaskHandler {
    final OkOrderActivity activity;
    OkOrderPayCallback(OkOrderActivity activity) {
        this.activity = activity;
    }
    public void onSucess(String response) {
        activity.dismissLoading();
        try {
            if (activity.useBalance) {
                try {
                    Result<Boolean> result = ResponseParser
                            .fromJson(response, new PayResultType(this).getType());
                    // Null data throws on unboxing, and the inner catch swallows it, so the reply
                    // then falls through to the Alipay or WeChat parsing below.
                    boolean success = result.getData();
                    if (success) {
                        activity.intent.putExtra("item", activity.order);
                        activity.intent.putExtra("price", activity.order.getAmount());
                        activity.intent.putExtra("product_id", activity.productId);
                        activity.intent.setClass(activity.getApplicationContext(),
                                PaySucceseActivity.class);
                        activity.startActivity(activity.intent);
                        activity.finish();
                        return;
                    } else {
                        ToastUtils.showToast(activity.getApplicationContext(), "支付失败");
                        return;
                    }
                } catch (Exception e) {
                }
            }
            // payCategory 1 selects Alipay; every other value, including 0, takes the WeChat
            // branch.
            if (activity.payCategory == 1) {
                Result<AliOrderBean> aliOrderResult = ResponseParser.fromJson(response,
                        new OkOrderAliOrderResultType(this).getType());
                if (aliOrderResult.isSuccess()) {
                    activity.payWithAlipay(activity.pendingCouponId,
                            aliOrderResult.getData());
                } else
                    ToastHelper.show(activity, aliOrderResult.getMessage());
                // These lines run whether or not the Alipay order was created, so
                // MyOrderInfoActivity replaces this screen in both cases, right after
                // payWithAlipay is called.
                activity.intent.setClass(activity, MyOrderInfoActivity.class);
                activity.intent.putExtra("item", activity.order);
                activity.startActivity(activity.intent);
                activity.finish();
            } else {
                Result<WxOrderBean> wxOrderResult = ResponseParser.fromJson(response,
                        new OkOrderWxOrderResultType(this).getType());
                if (wxOrderResult.isSuccess()) {
                    activity.payWithWechat(wxOrderResult.getData());
                } else {
                    ToastHelper.show(activity, wxOrderResult.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
