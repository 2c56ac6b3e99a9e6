/*
 * Loads the time-limited shops shown on the payment success screen. The reply is parsed as a
 * Result of a TimeLimitShop list, and on success the list is handed to the activity's adapter.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class TimeLimitShopCallback extends TaskHandler {
    final PaySucceseActivity activity;
    TimeLimitShopCallback(PaySucceseActivity activity) {
        this.activity = activity;
    }
    public void onSucess(String response) {
        try {
            Result<List<TimeLimitShop>> result = ResponseParser.fromJson(response, new TimeLimitShopResultType(this).getType());
            if (result.isSuccess()) {
                activity.adapter.setShops(result.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed result is ignored without notice, while a reply that cannot be parsed shows
            // a format-error toast.
            ToastHelper.show(activity, "数据格式异常");
        }
    }
}
