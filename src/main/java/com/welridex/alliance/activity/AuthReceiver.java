/*
 * Receives the broadcast that follows an authorization, logs it, and hands the intent's "code"
 * extra to the login screen's WeChat access-token request.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welridex.alliance.util.LogUtil;

class AuthReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    AuthReceiver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null if the sender left out the extra; the value is passed on unchecked.
        String code = intent.getStringExtra("code");
        LogUtil.info(activity.tag, "授权成功");
        activity.getWechatAccessToken(code);
    }

}
