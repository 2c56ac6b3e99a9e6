/*
 * Loads today's sign-in status into SignActivity. It stores the Sign bean on the activity, shows
 * how many people signed today and switches the views to the signed style when the user already
 * has. Any error shows a generic failure toast.
 */
package com.welridex.alliance.activity;

import android.text.Html;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Sign;
import com.welridex.alliance.util.ToastHelper;

class SignStatusCallback extends HttpClieny.CallBack {

    final SignActivity activity;

    SignStatusCallback(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public void OnResult(Object obj) {
        showSignState((Sign) obj);
    }

    public void showSignState(Sign sign) {
        // Stored before use because SignAgainCallback later reads signInfo to show the count plus
        // one.
        this.activity.signInfo = sign;
        this.activity.signNumberText.setText(Html.fromHtml(new StringBuilder("今天已有<font  color='#e30000'>").append(this.activity.signInfo.getSignnum()).append("</font >人签到").toString()));
        // Any non-zero issign counts as signed, and a zero leaves the unsigned layout untouched
        // instead of resetting it.
        if (this.activity.signInfo.getIssign() != 0) {
            this.activity.isSignText.setText("您已签到");
            this.activity.signText.setTextColor(this.activity.getResources().getColor(R.color.white));
            this.activity.signText.setText("今日已签到");
            this.activity.signLayout.setBackgroundResource(R.drawable.sign_btn_cf);
            this.activity.signIconText.setBackgroundResource(R.drawable.qiandao_icoh);
        }
    }

    @Override
    public void OnError() {
        ToastHelper.show(this.activity.getApplicationContext(), "失败");
    }
}
