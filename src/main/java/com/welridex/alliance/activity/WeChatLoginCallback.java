/*
 * Handles the WeChat token response during account binding. The JSON is parsed into a WXEntity and
 * handed to the activity to fetch the WeChat user info.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.WXEntity;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class WeChatLoginCallback extends TaskHandler {

    final SettingActivity2 activity;

    WeChatLoginCallback(SettingActivity2 settingActivity2) {
        this.activity = settingActivity2;
    }

    @Override
    public void onSucess(String response) {
        // A parse error stops the chain and tells the user that login failed.
        try {
            WXEntity entity = ResponseParser.fromJson(response, WXEntity.class);
            // Exceptions thrown while starting the user-info fetch are also caught below and shown
            // as a failed binding.
            this.activity.fetchWeixinUserInfo(entity);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastCompat(this.activity.getApplicationContext(), "绑定失败");
        }
    }
}
