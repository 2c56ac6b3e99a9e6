/*
 * Handles the reply to submitting the chosen shipping address. On success it returns
 * selectedAddress to the caller under the "item" extra with result code 200 and closes
 * NewAddShippingAddressActivity; otherwise it shows the server message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONObject;

class AddressSubmitResultCallback extends TaskHandler {

    final NewAddShippingAddressActivity activity;

    AddressSubmitResultCallback(NewAddShippingAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSucess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String success = jsonObject.optString("success");
            String message = jsonObject.optString("message");
            if (success.equals("true")) {
                ToastHelper.show(activity.getApplicationContext(),
                        "操作成功");
                // putExtra returns the same Intent, so the activity's own intent, now carrying the
                // address, is what setResult delivers.
                activity.setResult(200, activity.intent.putExtra("item", activity.selectedAddress));
                activity.finish();
            } else {
                ToastUtils.showMessage(activity.getApplicationContext(),
                        message);
            }
        } catch (Exception e) {
            // Parse failures show a generic operation-failed message, not the data-format text
            // used by the other callbacks.
            e.printStackTrace();
            ToastUtils.showMessage(activity.getApplicationContext(),
                    "操作失败");
        }
    }
}
