package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.WxInfoEntity;
import com.welridex.alliance.util.ResponseParser;

class WeChatInfoCallback extends TaskHandler {

    final SettingActivity2 activity;

    WeChatInfoCallback(SettingActivity2 settingActivity2) {
        this.activity = settingActivity2;
    }

    @Override
    public void onSucess(String response) {
        try {
            // response.getBytes() uses the default charset, so this round trip leaves the text
            // unchanged only where that charset is UTF-8.
            WxInfoEntity wxInfoEntity = ResponseParser.fromJson(new String(response.getBytes(), "UTF-8"), WxInfoEntity.class);
            this.activity.bindQQ(wxInfoEntity.getOpenid(), wxInfoEntity.getUnionid(), "1");
        } catch (Exception e) {
            // A parse or bind error is only printed, and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
