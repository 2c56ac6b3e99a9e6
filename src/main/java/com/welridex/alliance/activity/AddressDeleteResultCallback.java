/*
 * Handles the JSON reply to an address delete request from NewAddressAcitvity. It toasts the
 * server message either way; only when "success" is the string "true" does it finish the activity,
 * without setting a result code.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONObject;

class AddressDeleteResultCallback extends TaskHandler {

    final NewAddressAcitvity activity;

    AddressDeleteResultCallback(NewAddressAcitvity activity) {
        this.activity=activity;
    }

    @Override
    public void onSucess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String s_success = jsonObject.optString("success");
            String message = jsonObject.optString("message");

            if (s_success.equals("true")) {

                ToastHelper.show(activity.getApplicationContext(),
                        message);
                activity.finish();
            } else {
                ToastHelper.show(activity.getApplicationContext(),
                        message);
            }
        } catch (Exception e) {
            // Unparseable JSON shows a generic data-format-error toast and leaves the activity
            // open.
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
