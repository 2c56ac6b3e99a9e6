/*
 * Parses the free-shipping shop list reply and feeds it to the activity's adapter. When
 * refreshMode is 1 it adds to the existing shops; otherwise it replaces them. A server failure, a
 * parse exception or a rejected request in mode 1 winds page back by one, and every path ends by
 * stopping the refresh spinner.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class FreeShippingResultCallback implements StringResultCallback {

    final FreeShippingActivity activity;

    FreeShippingResultCallback(FreeShippingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted(String content) {
        try {
            // A new type token is built on each reply only to carry the generic type to the
            // parser.
            Result<List<TimeLimitShop>> result = ResponseParser.fromJson(content, new FreeShippingListType(this).getType());
            if (result.isSuccess()) {
                if (activity.refreshMode == 1) {
                    activity.shops.addAll(result.getData());
                } else {
                    // Replacing the reference makes the parsed list itself the activity's shops,
                    // which is then handed to the adapter.
                    activity.shops = result.getData();
                }
                activity.adapter.setItems(activity.shops);
            } else {
                ToastHelper.show(activity, result.getMessage());
                if (activity.refreshMode == 1) {
                    activity.page--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(activity, "数据格式异常");
            if (activity.refreshMode == 1) {
                activity.page--;
            }
        }
        // Runs after the try/catch, so the spinner stops whether parsing succeeded or failed.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRejected(String message) {
        if (activity.refreshMode == 1) {
            activity.page--;
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
