/*
 * Handles a login response on the order screen. OnResult casts the result to UserAccount and hands
 * it to saveAccount, which makes it the current user, writes name, pwd, head and login_type to
 * preferences, shows a toast and shows or hides the no-login panel. OnError toasts the message
 * through the any-thread helper. onEnd passes the credentials and extra captured in the
 * constructor to activity.addAddress.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.util.ToastHelper;

class OkOrderLoginCallback extends HttpClieny.CallBack {

    final OkOrderActivity activity;
    final String userName;
    final String password;
    final String loginType;
    final String extra;

    OkOrderLoginCallback(OkOrderActivity activity, String userName,String password,String loginType,String extra) {
        this.activity=activity;
        this.userName=userName;
        this.password=password;
        this.loginType=loginType;
        this.extra=extra;
    }

    // 登录成功后保存用户信息
    @Override
    public void OnResult(Object obj) {
        // The cast throws ClassCastException if the result is not a UserAccount.
        UserAccount account = (UserAccount) obj;
        saveAccount(account);
    }

    public void saveAccount(UserAccount account) {

        MyApplication.currentUser = account;
        // 保存用户账户信息
        MyApplication.preferenceStore.put("name", userName);
        MyApplication.preferenceStore.put("pwd", account.getPwd());
        MyApplication.preferenceStore.put("head", account.getHead_url());

        ToastHelper.show(activity.getApplicationContext(),"登录成功");
        // A null or empty nickname or birthday sends a local broadcast with action "1"; each field
        // is checked for null before equals is called.
        if (MyApplication.currentUser.getNick_name() == null
                || MyApplication.currentUser.getNick_name().equals("")
                ||MyApplication.currentUser.getBirthday() == null
                || MyApplication.currentUser.getBirthday().equals("")) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                    .sendBroadcast(new Intent("1"));
        }
        MyApplication.preferenceStore.put("login_type",
                "0");
        // If the returned password equals either of two fixed values, "888888" overwrites the pwd
        // stored above, so the later put wins.
        if
                (account.getPwd().equals("21218CCA-7780-4D2B-A192-2C33E0151105")||account.getPwd().equals("888888")){
            MyApplication.preferenceStore
                    .put("pwd", "888888");
        }

        if (MyApplication.currentUser == null) {
            activity.findViewById(R.id.ll_no_login).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.ll_no_login).setVisibility(View.GONE);
        }
    }

    @Override
    public void OnError(String errorMsg) {
        ToastHelper.showAnyThread(activity,errorMsg);
    }

    @Override
    public void onEnd() {
        activity.addAddress(password,userName,loginType,extra);
    }
}
