/*
 * Applies the result of a successful sign-in to SignActivity. It switches the status texts, colors
 * and backgrounds to the signed state and shows the updated daily sign-in count. It then toasts
 * success and refreshes user info, while errors fall back to the base callback.
 */
package com.welridex.alliance.activity;

import android.text.Html;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class SignAgainCallback extends HttpClieny.CallBack {

    final SignActivity activity;

    SignAgainCallback(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void OnResult(Object obj) {
        this.activity.isSignText.setText("您已签到");
        this.activity.signText.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.signText.setText("今日已签到");
        this.activity.signLayout.setBackgroundResource(R.drawable.sign_btn_cf);
        this.activity.signIconText.setBackgroundResource(R.drawable.qiandao_icoh);
        // signInfo is set by SignStatusCallback, so the count line is only updated after the sign
        // status has loaded.
        if (!(this.activity.signInfo == null || this.activity.signInfo.equals(""))) {
            // The count loaded earlier did not include this sign-in, so one is added: a loaded
            // signnum of 41 shows 42.
            this.activity.signNumberText.setText(Html.fromHtml(new StringBuilder("今天已有<font  color='#e30000'>").append(this.activity.signInfo.getSignnum() + 1).append("</font >人签到").toString()));
        }
        ToastHelper.show(this.activity.getApplicationContext(), "签到成功");
        this.activity.refreshUserInfo();
    }

    @Override
    public void OnError() {
        super.OnError();
    }
}
