/*
 * Parses the reply into a WXEntity and continues login through loginWithThirdParty with its open
 * id and type "2".
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.WXEntity;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class WxLoginCallback extends TaskHandler {
    final LoginActivity activity;


    WxLoginCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSucess(String jsonString) {
        try {
            WXEntity info = ResponseParser.fromJson(jsonString, WXEntity.class);
            activity.loginWithThirdParty(info.getOpenid(), "2");
        } catch (Exception e) {
            // Any parse or login failure, including a null entity, shows a login-failed toast and
            // hides the loading view.
            e.printStackTrace();
            ToastHelper.show(activity.getApplicationContext(), "登录失败");
            activity.hideLoading();
        }
    }
}
