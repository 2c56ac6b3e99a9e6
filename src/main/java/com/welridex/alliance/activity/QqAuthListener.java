/*
 * Once QQ user info arrives, logs an elapsed-time stamp, hides progress and saves the QQ token
 * through the login screen.
 */
package com.welridex.alliance.activity;

import android.os.SystemClock;
import android.util.Log;

import org.json.JSONObject;

class QqAuthListener extends LoginActivity.QqLoginListener {
    final LoginActivity activity;

    QqAuthListener(LoginActivity activity) {
        // The inner superclass needs an enclosing LoginActivity, which this qualified super call
        // supplies.
        activity.super();
        this.activity = activity;
    }

    @Override
    protected void onInfoReceived(JSONObject info) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        activity.hideProgress();
        activity.saveQqToken(info);
    }

}
