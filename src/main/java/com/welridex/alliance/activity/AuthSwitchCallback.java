/*
 * BindResultListener subclass that, once the activity's listener has parsed a token response into
 * JSON, logs the elapsed-realtime timestamp and passes the JSON to ThreeBindActivity.saveQqToken.
 */
package com.welridex.alliance.activity;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class AuthSwitchCallback extends ThreeBindActivity.BindResultListener {
    final ThreeBindActivity activity;

    AuthSwitchCallback(ThreeBindActivity activity) {
        activity.super();
        this.activity=activity;
    }

    @Override
    protected void onTokenParsed(JSONObject jsonResponse) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        activity.saveQqToken(jsonResponse);
    }
}
