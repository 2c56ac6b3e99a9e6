/*
 * Receives a broadcast carrying a WeChat authorization "code" extra, logs the event and passes the
 * code on to the activity's token request. A missing extra is passed along as null.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welridex.alliance.util.LogUtil;

class AuthCodeReceiver extends BroadcastReceiver {

    final SettingActivity2 activity;

    AuthCodeReceiver(SettingActivity2 settingActivity2) {
        this.activity = settingActivity2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("code");
        LogUtil.log(this.activity.tag, "授权成功");
        this.activity.requestWeixinToken(stringExtra);
    }
}
