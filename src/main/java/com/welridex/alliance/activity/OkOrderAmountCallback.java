/*
 * Parses the reply carrying the user's coin and wallet balances for the order screen. On success
 * with data, it stores the coin count in totalPrice and the wallet amount in couponAmount, which
 * OkOrderBalanceListener reads, and writes both into the labels. A failed result or a parse error
 * shows a toast instead.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.MyAllnum;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class OkOrderAmountCallback extends TaskHandler {
    final OkOrderActivity activity;
    OkOrderAmountCallback(OkOrderActivity activity) {
        this.activity = activity;
    }
    public void onSucess(String response) {

        try {
            Result<MyAllnum> entity = ResponseParser
                    .fromJson(response, new AmountResultType(this).getType());
            if (entity.isSuccess()) {
                MyAllnum myAllnum = entity.getData();
                // Null data on a successful result leaves the previous values and labels
                // untouched.
                if (myAllnum != null) {
                    activity.totalPrice = myAllnum.getGuobi();
                    activity.couponAmount = myAllnum.getMoney();
                    // Coins convert at 100 to one yuan, so 250 coins are shown as ￥2.5.
                    activity.guobiText.setText("可用" + activity.totalPrice + "金币抵扣￥"
                            + activity.totalPrice / 100.0f + "元");
                    activity.couponText.setText("可用钱包支付金额￥" + activity.couponAmount
                            + "元");
                }
            } else {
                ToastHelper.show(activity, "获取金币信息失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils
                    .showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
