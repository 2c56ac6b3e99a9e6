/*
 * Handles the reply to an order-reminder request from OrderAdapter.remindOrder by showing toasts
 * only. Success shows a fixed acknowledgement and failure shows the server message. Any exception
 * while parsing or reading the reply shows a format-error text. Unlike the confirm and delete
 * callbacks, it never touches the list.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

class ReminderCallback implements VolleyUtils.ResponseCallback {
    final OrderAdapter adapter;

    ReminderCallback(OrderAdapter orderAdapter) {
        this.adapter = orderAdapter;
    }

    @Override
    public void onResopnse(String response) {
        try {
            Result result = ResponseParser.fromJson(response, new ReminderTypeToken(this).getType());

            if (result.isSuccess()) {
                ToastUtils.showMessage(adapter.context,"亲，我们已收到你的呼唤了\n会极速送达的~");
            } else {
                ToastHelper.showSafely(adapter.context, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onErrorResponse("数据格式异常");
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        ToastHelper.showSafely(adapter.context, errorMessage);
    }
}
