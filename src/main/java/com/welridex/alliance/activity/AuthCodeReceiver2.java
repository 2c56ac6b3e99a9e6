/*
 * Broadcast receiver that reads the "code" extra from a delivered intent, logs a message through
 * LogUtil and passes the code to ThreeBindActivity.requestWxAccessToken.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welridex.alliance.util.LogUtil;

class AuthCodeReceiver2 extends BroadcastReceiver {
    final ThreeBindActivity activity;

    AuthCodeReceiver2(ThreeBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String authCode = intent.getStringExtra("code");

        LogUtil.log(activity.context, "授权成功");
        activity.requestWxAccessToken(authCode);
    }

}
