/*
 * Completes a login after registration in RegistActivity2, reached through the
 * Regist2SuccessCallback holder. A successful reply with data becomes MyApplication.currentUser
 * and its head URL is saved. A pending QQ or WeChat identity from the "info" extra is then linked,
 * the login type is stored, an incomplete profile triggers a local broadcast, and the
 * change-password dialog opens. Failures toast the server message, and onEnd hides the loading
 * view.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.login.QQEntity;
import com.welridex.alliance.login.WxInfoEntity;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.io.Serializable;

class LoginResultCallback extends TaskHandler {
    private final Regist2SuccessCallback holder;

    LoginResultCallback(Regist2SuccessCallback holder){
        this.holder = holder;
    }

    @Override
    public void onSucess(String json) {
        LogUtil.info(holder.activity.tag, "登录:" + json);
        try {
            Result<UserAccount> result = ResponseParser.fromJson(json, new LoginResultType(this).getType());
            // Both checks are required: a success flag with null data takes the else branch and
            // toasts the message.
            if (result.isSuccess() && result.getData() != null) {
                MyApplication.currentUser = result.getData();
                MyApplication.preferenceStore.put("head", result.getData().getHead_url());
                // The extra's runtime class picks the link: a QQEntity binds its openid with type
                // "2", and a WxInfoEntity passes openid and unionid with type "1"; an absent or
                // different extra links nothing.
                Serializable extra = holder.activity.getIntent().getSerializableExtra("info");
                if (extra instanceof QQEntity) {
                    QQEntity info = (QQEntity) extra;
                    holder.activity.bindOpenId(info.getOpenid(), "2");
                } else if (extra instanceof WxInfoEntity) {
                    WxInfoEntity info = (WxInfoEntity) extra;
                    holder.activity.updateQQorWechat(info.getOpenid(), info.getUnionid(), "1");
                }
                MyApplication.preferenceStore.put("login_type", "0");
                // A null or empty nickname or birthday counts as incomplete; for example, a blank
                // birthday with a set nickname still sends the "1" broadcast.
                if (MyApplication.currentUser.getNick_name() == null || MyApplication.currentUser.getNick_name().equals("")
                        || MyApplication.currentUser.getBirthday() == null || MyApplication.currentUser.getBirthday().equals("")) {
                    LocalBroadcastManager.getInstance(holder.activity.getApplicationContext()).sendBroadcast(new Intent("1"));
                }
                holder.activity.showChangePwdDialog();
            } else {
                ToastHelper.show(holder.activity.getApplicationContext(), result.getMessage());
            }
        } catch (Exception e) {
            // Parse or handling errors are only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onEnd() {
        holder.activity.hideLoading();
    }
}
