package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.WXEntity;
import com.welridex.alliance.util.ResponseParser;

/**
 * Parses the WeChat token response and continues by fetching the user's info.
 */
class WeChatLoginCallback extends TaskHandler {

    final SettingActivity2 activity;

    WeChatLoginCallback(SettingActivity2 settingActivity2) {
        this.activity = settingActivity2;
    }

    @Override
    public void onSucess(String str) {
        // A parse error is only printed, so the chain stops without any message to the user.
        try {
            WXEntity entity = ResponseParser.fromJson(str, WXEntity.class);
            this.activity.fetchWeixinUserInfo(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
