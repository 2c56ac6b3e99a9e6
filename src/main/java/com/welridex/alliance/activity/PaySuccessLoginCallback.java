/*
 * Login callback for the payment-success screen. OnResult casts the result to UserAccount, and
 * saveLogin makes it the current user, stores it in preferences and shows a toast. It sends a
 * local broadcast with action "1" when the nickname or birthday is missing and sets login_type to
 * "0". Errors are toasted through the any-thread helper.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.util.ToastHelper;

class PaySuccessLoginCallback extends HttpClieny.CallBack {
    final PaySucceseActivity activity;
    PaySuccessLoginCallback(PaySucceseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void OnResult(Object user) {
        saveLogin((UserAccount) user);
    }

    public void saveLogin(UserAccount user) {
        MyApplication.currentUser = user;
        // The stored name is MyApplication.userToken, not a typed user name as in the order-screen
        // login callback.
        MyApplication.preferenceStore.put("name", MyApplication.userToken);
        MyApplication.preferenceStore.put("pwd", user.getPwd());
        MyApplication.preferenceStore.put("head", user.getHead_url());
        ToastHelper.show(activity.getApplicationContext(), "登录成功");
        if (MyApplication.currentUser.getNick_name() == null
                || MyApplication.currentUser.getNick_name().equals("")
                || MyApplication.currentUser.getBirthday() == null
                || MyApplication.currentUser.getBirthday().equals("")) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(
                    new Intent("1"));
        }
        
        MyApplication.preferenceStore.put("login_type", "0");
        // Either of two fixed password values is replaced in preferences by "888888", overwriting
        // the pwd put made above.
        if (user.getPwd().equals("21218CCA-7780-4D2B-A192-2C33E0151105") || user.getPwd().equals("888888")) {
            MyApplication.preferenceStore.put("pwd", "888888");
        }
    }

    @Override
    public void OnError(String action) {
        ToastHelper.showAnyThread(activity, action);
    }
}
