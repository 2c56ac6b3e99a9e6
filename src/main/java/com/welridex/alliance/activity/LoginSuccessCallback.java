/*
 * Completes a login request by parsing the reply into a UserAccount. On success it stores the
 * account as the current user, saves its id, password, avatar, login type and open id to
 * preferences, opens the main screen and starts the sign check. A failed or empty result opens
 * registration for a result instead. The progress indicator is dismissed in onEnd.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class LoginSuccessCallback extends TaskHandler {
    final LoginActivity activity;
    final String loginType;
    final String openId;

    LoginSuccessCallback(LoginActivity activity, String loginType, String openId) {
        super();
        this.activity = activity;
        this.loginType = loginType;
        this.openId = openId;
    }

    @Override
    public void onEnd() {
        activity.dismissProgress();
    }


    @Override
    public void onSucess(String Sstring) {
        try {
            final TypeToken<Result<UserAccount>> token = new UserAccountToken(this);
            Result<UserAccount> result = ResponseParser.fromJson(Sstring, token.getType());
            // Needs both the success flag and a non-null account; either one missing sends the
            // user to registration.
            if (result.isSuccess() && result.getData() != null) {
                MyApplication.currentUser = result.getData();
                MyApplication.preferenceStore.put("name", result.getData().getUser_id());
                MyApplication.preferenceStore.put("pwd", result.getData().getPwd());
                MyApplication.preferenceStore.put("head", result.getData().getHead_url());
                MyApplication.preferenceStore.put("login_type", loginType);
                MyApplication.preferenceStore.put("open_id", openId);
                ToastHelper.show(activity, "登录成功");

                // A missing or empty nickname or birthday sends a local broadcast with action "1"
                // before the main screen is opened.
                if (MyApplication.currentUser.getNick_name() == null || MyApplication.currentUser.getNick_name().equals("") || MyApplication.currentUser.getBirthday() == null || MyApplication.currentUser.getBirthday().equals("")) {
                    LocalBroadcastManager.getInstance(activity.getApplicationContext(
                    )).sendBroadcast(new Intent("1"));
                }
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.checkSign();
            } else {
                // Request code 10 lets the activity's result handling recognise the return from
                // registration.
                activity.startActivityForResult(new Intent(activity, RegistActivity2.class), 10);
            }
        } catch (Exception ex) {
            // Parse failures are only printed, so neither the main screen nor registration opens.
            ex.printStackTrace();
        }
    }
}
