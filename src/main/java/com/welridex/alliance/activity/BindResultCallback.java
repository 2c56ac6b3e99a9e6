/*
 * Handles the server reply to a third-party account binding request from ThreeBindActivity. The
 * reply is parsed as a Result. On success, the open id is stored on MyApplication.currentUser as
 * the Wx or QQ binding, depending on bindType, and a success toast is shown. Otherwise the
 * server's message is shown, and a parse exception is only printed.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class BindResultCallback extends TaskHandler {
    final ThreeBindActivity activity;
    final String bindType;
    final String openId;

    BindResultCallback(ThreeBindActivity activity, String type, String id) {

        this.activity = activity;
        this.bindType = type;
        this.openId = id;
    }

    @Override
    public void onSucess(String result) {
        try {
            Result<Object> response = ResponseParser.fromJson(result, new ThreeBindResultTypeToken(this).getType());
            if (response.isSuccess()) {
                // Type "1" selects Wx; any other value is treated as QQ, and only that branch also
                // updates qqText.
                if (bindType.equals("1")) {
                    MyApplication.currentUser.setWechat(openId);
                    ToastUtils.showToastCompat(activity, "绑定微信成功");
                } else {
                    ToastUtils.showToastCompat(activity, "绑定QQ成功");
                    activity.qqText.setText("已绑定");
                    MyApplication.currentUser.setQq(openId);
                }
            } else {
                ToastHelper.show(activity, response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
