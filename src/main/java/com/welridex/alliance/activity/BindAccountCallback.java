/*
 * Handles the server reply to an account bind made from RegistActivity2. On success it records the
 * bound value on the shared MyApplication.currentUser; otherwise it shows the server message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class BindAccountCallback extends TaskHandler {
    private final RegistActivity2 activity;
    private final String bindType;
    private final String bindValue;

    BindAccountCallback(RegistActivity2 activity, String bindType, String bindValue){
        this.activity = activity;
        this.bindType = bindType;
        this.bindValue = bindValue;
    }

    @Override
    public void onSucess(String json) {
        try {
            // BindResultType supplies the raw Result type, and a parse failure lands in the catch,
            // where it is only printed.
            Result result = ResponseParser.fromJson(json, new BindResultType(this).getType());
            if (result.isSuccess()) {
                // Only "1" selects WeChat, so any other bindType, not just "2", is stored as the
                // QQ value.
                if (this.bindType.equals("1")) {
                    MyApplication.currentUser.setWechat(this.bindValue);
                } else {
                    MyApplication.currentUser.setQq(this.bindValue);
                }
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
