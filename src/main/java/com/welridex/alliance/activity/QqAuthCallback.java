/*
 * Receives a successful QQ authorization and passes the response JSON to the activity so the QQ
 * token gets saved.
 */
package com.welridex.alliance.activity;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class QqAuthCallback extends SettingActivity2.QqLoginListener {

    final SettingActivity2 activity;

    QqAuthCallback(SettingActivity2 settingActivity2) {
        // QqLoginListener is an inner class of SettingActivity2, so its constructor has to be
        // bound explicitly to the enclosing activity instance.
        settingActivity2.super();
        this.activity = settingActivity2;
    }

    @Override
    protected void onBindSuccess(JSONObject response) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        this.activity.saveQqToken(response);
    }
}
