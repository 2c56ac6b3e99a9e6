/*
 * Loads the logistics list. The reply is parsed into a Result of Delivery objects and handed to
 * the activity's adapter; when the call fails or carries no data, the server message is shown
 * instead.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Delivery;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class LogisticsListCallback extends TaskHandler {
    final LogisticsListActivituy activity;

    LogisticsListCallback(LogisticsListActivituy activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String responseInfo) {
        try {
            TypeToken<Result<List<Delivery>>> typeToken = new DeliveryListToken(this);
            Result<List<Delivery>> result = ResponseParser.fromJson(responseInfo,
                    typeToken.getType());
            // A success flag with null data is treated as a failure and shows the message toast.
            if (result.isSuccess() && (result.getData() != null)) {
                activity.deliveryAdapter.setDeliveries(result.getData());
            } else
                ToastHelper.show(activity, result.getMessage());
        } catch (Exception e) {
            // A thrown parse error shows a generic data-format toast instead.
            e.printStackTrace();
            ToastHelper.show(activity, "数据格式异常");
        }

    }
}
