/*
 * Handles the server reply to an address request from FillOrderActivity: it closes the wait dialog
 * and parses the JSON. When success is the string "true" it continues with okOrder; otherwise it
 * toasts the server message.
 */
package com.welridex.alliance.activity;

import org.json.JSONObject;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class AddressResponseHandler extends TaskHandler {

    final FillOrderActivity activity;


    AddressResponseHandler(FillOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        activity.dismissWaitDialog();
        try {
            JSONObject json = new JSONObject(msg);
            String success = json.optString("success");
            String message = json.optString("message");
            // addres_data is stored before success is checked, so a failed reply overwrites it as
            // well, with an empty string when the key is absent.
            activity.addres_data = json.optString("data");
            if (success.equals("true")) {
                activity.okOrder();
            } else {
                ToastHelper.show(activity.getApplicationContext(), message);
            }
        } catch (Exception e) {
            activity.dismissWaitDialog();
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }


    }
}
