/*
 * Handles the server reply to a system-message delete request: it parses the reply into a Result,
 * removes the adapter's pending row on success, and shows a toast whatever the outcome.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

class DeleteMessageResponseListener implements VolleyUtils.ResponseCallback {
    final SystemMessageAdapter owner;

    DeleteMessageResponseListener(SystemMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResopnse(String response) {
        Result result;
        try {
            result = (Result) ResponseParser.fromJson(response, new DeleteMessageResultTypeToken(this).getType());
            if (result.isSuccess()) {
                // Removes the row stored in pendingPosition by send, not a position carried by
                // this listener.
                owner.deleteItemAt(owner.pendingPosition);
                owner.notifyDataSetChanged();
                ToastHelper.show(owner.context, "删除成功");
            } else {
                ToastHelper.show(owner.context, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try, including one from a null result, is reported as a data
            // format error toast.
            onErrorResponse("数据格式异常");
        }
    }

    @Override
    public void onErrorResponse(String error) {
        ToastHelper.show(owner.context, error);
    }
}
