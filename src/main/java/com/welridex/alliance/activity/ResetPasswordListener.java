/*
 * Handles the raw response of a password-reset request on the first reset screen. A JSON body
 * whose success flag is true shows a toast and closes the screen, a false or missing flag shows
 * the body's message field, and a request error shows the error text as given.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.VolleyUtils.ResponseCallback;
import com.welridex.alliance.util.ToastHelper;

import org.json.JSONObject;

class ResetPasswordListener implements ResponseCallback {
    ResetPasswordListener(FindPassWordActivity findPassWordActivity)
    {
        activity=findPassWordActivity;
    }

    private final FindPassWordActivity activity;

    @Override
    public void onResopnse(String response)
    {
        try {
            JSONObject json = new JSONObject(response);
            // optBoolean returns false when the key is absent or not a boolean, so a body without
            // success counts as a failure.
            if (json.optBoolean("success")) {
                ToastHelper.show(activity.getApplicationContext(), "密码重置成功");
                activity.finish();
            } else {
                ToastHelper.show(activity.getApplicationContext(), json.optString("message"));
            }
        } catch (Exception e) {
            // Malformed JSON is logged and the user is told the reset failed.
            e.printStackTrace();
            ToastHelper.show(activity.getApplicationContext(), "重置密码失败");

        }
    }

    @Override
    public void onErrorResponse(String error)
    {
        ToastHelper.show(activity.getApplicationContext(), error);

    }

}
