/*
 * Handles the password-reset response on the second reset screen. The JSON is parsed into a raw
 * Result: success shows a toast and closes the screen, a failed result shows the server's message,
 * and any exception shows a fixed failure text.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

 class ResetPasswordCallback extends com.welridex.alliance.callback.TaskHandler {
    ResetPasswordCallback(FindPassWordActivity2 findPassWordActivity2)
    {
        activity=findPassWordActivity2;
    }

    private final FindPassWordActivity2 activity;

    @Override
    public void onSucess(String json)
    {
        try {
            // Parsed as a raw Result. A parse failure is logged and the user is told the reset failed.
            Result result = (Result) ResponseParser.fromJson(json,
                    new ResultType(this).getType());
            if (result.isSuccess()) {
                // The screen closes only on success, so after a failed result the user stays on it
                // and can try again.
                ToastHelper.showAnyThread(activity, "重置密码成功");
                activity.finish();
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(activity, "重置密码失败");

        }
    }
}
