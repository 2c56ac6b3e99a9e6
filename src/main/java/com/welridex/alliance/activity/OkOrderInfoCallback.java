/*
 * Loads the order shown on the confirm screen. The reply is parsed into a Result of OkOrder, and
 * on success the data is stored in activity.order, which the payment callbacks and listeners read
 * later, and passed to showOrder.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class OkOrderInfoCallback extends TaskHandler {
    final OkOrderActivity activity;
    OkOrderInfoCallback(OkOrderActivity activity) {
        this.activity = activity;
    }
    public void onSucess(String response) {
        try {
            Result<OkOrder> result = ResponseParser.fromJson(response,
                    new OkOrderInfoResultType(this).getType());
            if (result.isSuccess()) {
                activity.order = result.getData();
                activity.showOrder(activity.order);
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed reply leaves activity.order as it was and only shows a format-error
            // toast.
            ToastHelper.show(activity, "数据格式异常");
        }
    }
}
