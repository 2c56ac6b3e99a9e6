/*
 * Handles the server reply to a phone-binding request from BindPhoneActivity. The reply is parsed
 * as a Result. On success, the activity's phoneNumber is written to the current user, the server
 * message is shown and the activity finishes with result code 101; otherwise only the message is
 * shown.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class BindPhoneCallback extends TaskHandler {
    final BindPhoneActivity activity;
    BindPhoneCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }
    public void onSucess(String response) {
        try {
            // Any parse failure, including a null result, lands in the catch and is only logged,
            // so the user sees nothing.
            Result<Object> result=ResponseParser.fromJson(response,  new BindPhoneResultTypeToken(this).getType());
            if (result.isSuccess()) {
                MyApplication.currentUser.setTel(activity.phoneNumber);
                ToastHelper.show(activity.getApplicationContext(), result.getMessage());
                // The caller receives result code 101 together with the intent that started this
                // activity.
                activity.setResult(101, activity.getIntent());
                activity. finish();
            } else {
                ToastHelper.show(activity.getApplicationContext(), result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
