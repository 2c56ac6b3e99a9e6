/*
 * Once the WeChat pay request is sent, posts the gift chat message with the host's nickname, the
 * gift name and activity.payAmount. onSent is the only callback overridden here.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.wxpay.WxOrderPayer;

class LiveRoomWxPayCallback extends WxOrderPayer.PayCallback {

    final LiveRoomActivity activity;

    LiveRoomWxPayCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSent() {
        // 发送送礼消息
        activity.sendComment("!***@...送给" + activity.liveBean.getUserInfo().getNickName()
                + "1个" + activity.giftName + "(" + activity.payAmount + "元)。");
    }
}
