/*
 * Completes a login started from FillOrderActivity so the order can go on with a guest address. On
 * success it stores the returned UserAccount as MyApplication.currentUser and persists the name,
 * password and head URL. It broadcasts action "1" when the nickname or birthday is empty, then
 * calls addGuestAddress with the values captured at construction. On error it closes the wait
 * dialog and toasts the message.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.util.ToastHelper;

class LoginCallback extends HttpClieny.CallBack {
    final FillOrderActivity activity;
    /**
     * userName is saved under name and, with the three address values, passed unchanged to
     * addGuestAddress after login.
     */
    final String userName;
    final String addressId;
    final String addressInfo;
    final String addressTail;

    LoginCallback(
            FillOrderActivity activity, String userName, String addressId, String addressInfo, String addressTail
    ) {
        super();
        this.activity = activity;
        this.userName = userName;
        this.addressId = addressId;
        this.addressInfo = addressInfo;
        this.addressTail = addressTail;
    }

    @Override
    public void OnResult(Object obj) {
        onLoginSuccess((UserAccount) obj);
    }

    @Override
    public void OnError(String s) {
        activity.dismissWaitDialog();
        ToastHelper.showAnyThread(activity.getApplicationContext(), s);
    }

    @Override
    public void onEnd() {
    }

    public void onLoginSuccess(UserAccount account) {
        MyApplication.currentUser = account;
        MyApplication.preferenceStore.put("name", userName);
        // This pwd entry may be overwritten with 888888 further down, and the later put wins.
        MyApplication.preferenceStore.put("pwd", account.getPwd());
        MyApplication.preferenceStore.put("head", account.getHead_url());

        ToastHelper.show(activity.getApplicationContext(), "登录成功");

        if (MyApplication.currentUser.getNick_name() == null ||
                MyApplication.currentUser.getNick_name().equals("") ||
                MyApplication.currentUser.getBirthday() == null ||
                MyApplication.currentUser.getBirthday().equals("")) {
            LocalBroadcastManager localbroadcastmanager = LocalBroadcastManager
                    .getInstance(activity.getApplicationContext());
            Intent intent = new Intent("1");
            localbroadcastmanager.sendBroadcast(intent);
        }
        MyApplication.preferenceStore.put("login_type", "0");
        // When the returned password equals either of two fixed values, the stored pwd becomes
        // 888888; otherwise the account's own password stays.
        if (account.getPwd().equals("21218CCA-7780-4D2B-A192-2C33E0151105") || account.getPwd().equals("888888"))
            MyApplication.preferenceStore.put("pwd", "888888");

        // currentUser was set from account, which was already dereferenced above, so in practice
        // ll_no_login is hidden here.
        if (MyApplication.currentUser == null) {
            activity.ll_no_login.setVisibility(View.VISIBLE);
        } else {
            activity.ll_no_login.setVisibility(View.GONE);
        }
        activity.addGuestAddress(addressId, userName, addressInfo, addressTail);
    }


}
