/*
 * Handles a JSON reply for OkOrderActivity. It hides the loading indicator and stores the "data"
 * field in newDaId; on success it goes on to submitOrder, otherwise it toasts the server message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONObject;

class OrderDataCallback extends TaskHandler{
    final OkOrderActivity activity;

    OrderDataCallback(OkOrderActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSucess(String json) {
        // Loading is hidden first, so it also clears when the JSON fails to parse.
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String s_success = jsonObject.optString("success");
            String message = jsonObject.optString("message");
            // newDaId is set before the success check, so a failed reply still overwrites it, with
            // an empty string if "data" is missing.
            activity.newDaId = jsonObject.optString("data");

            if (s_success.equals("true")) {

                activity.submitOrder();

            } else {
                ToastHelper.show(activity.getApplicationContext(),
                        message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
