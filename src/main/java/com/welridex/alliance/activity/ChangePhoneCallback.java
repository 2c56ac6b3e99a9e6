/*
 * Handles the server reply to a phone number change. The reply is parsed into a Result through
 * ResponseParser, using the type from ChangePhoneResultTypeToken. On success the new number is
 * stored on the current user and the activity closes; otherwise it stays open. Either way the
 * server's message is shown.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class ChangePhoneCallback extends TaskHandler {

    final ChangePhoneAcitvity activity;
    final String phone;

    ChangePhoneCallback(ChangePhoneAcitvity activity,
                        String phone){
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSucess(String response){
        try {
            Result result = ResponseParser.fromJson(response,
                    new ChangePhoneResultTypeToken(this).getType());
            if (result.isSuccess()) {
                MyApplication.currentUser.setTel(phone);
                ToastHelper.show(activity.getApplicationContext(), result.getMessage());
                activity.finish();
            } else {
                ToastHelper.show(activity.getApplicationContext(), result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
