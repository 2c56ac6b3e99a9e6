/*
 * Handles the server reply to one product evaluation in EvaluateActivity. activity.position counts
 * successful replies only. The screen closes with result code 123 and a success toast once that
 * count equals orderItems.size(). A failed reply or a parse error closes the progress dialog and
 * shows a message.
 */
package com.welridex.alliance.activity;

import android.util.Log;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateResponseHandler extends TaskHandler {
    final EvaluateActivity activity;


    EvaluateResponseHandler(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSucess(String msg) {
        Log.e("评价后: ", msg);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(msg);
            if (jsonObject.optBoolean("success")) {
                activity.position++;
                ToastUtils.showMessage(activity.getApplicationContext(),
                        jsonObject.optString("message"));

            } else {
                activity.dismissProgress();
                ToastUtils.showMessage(activity.getApplicationContext(),
                        jsonObject.optString("message"));
            }
            // This check runs after failures too, but only a success increments position. For
            // example, with 3 items and one failure, position stops at 2 and the screen stays
            // open.
            if (activity.position == activity.orderItems.size()) {
                activity.dismissProgress();
                activity.setResult(123);
                activity.finish();
                ToastHelper.showToastView(activity, "评价成功");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissProgress();
            ToastHelper.showToastView(activity, "评价失败");
            if (jsonObject != null) {
                ToastUtils.showMessage(activity.getApplicationContext(),
                        jsonObject.optString("message"));
            }
        }

    }
}
