/*
 * Handles the Alipay result for a live room gift order. Status "9000" shows a success toast and
 * posts a gift chat message built from the host's nickname, the gift name and the order amount.
 * "8000" and any other status only show a toast, always through showAnyThread.
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;

import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.pay.AlipayManager;
import com.welridex.alliance.util.ToastHelper;

class LiveRoomAliPayListener implements AlipayManager.PayCallback {

    final LiveRoomActivity activity;
    /**
     * Held so the chat message can quote this order's amount.
     */
    final AliOrderBean orderBean;

    LiveRoomAliPayListener(LiveRoomActivity activity, AliOrderBean orderBean) {
        this.activity = activity;
        this.orderBean = orderBean;
    }

    @Override
    public void onResult(String resultStatus) {
        // 判断resultStatus 为非“9000”则代表可能支付失败
        // “9000”代表支付成功，"8000"代表支付结果确认中
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastHelper.showAnyThread(activity, "支付成功");
            // 发送送礼消息
            activity.sendComment("!***@...送给" + activity.liveBean.getUserInfo().getNickName()
                    + "1个" + activity.giftName + "，" + orderBean.getAmount() + "。");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastHelper.showAnyThread(activity, "支付结果确认中");
        } else {
            ToastHelper.showAnyThread(activity, "支付失败");
        }
    }
}
