/*
 * Shows the sign-in details on SignActivity2: the coins this sign-in earns, in red HTML, and the
 * number of days already signed.
 */
package com.welridex.alliance.activity;

import android.text.Html;

import com.welridex.alliance.engine.HttpClieny;

class SignInfoCallback extends HttpClieny.CallBack {

    final SignActivity2 activity;

    SignInfoCallback(SignActivity2 signActivity2) {
        this.activity = signActivity2;
    }

    @Override
    public void OnResult(Object obj) {
        showSignInfo((SignActivity2.SignBean) obj);
    }

    public void showSignInfo(SignActivity2.SignBean signBean) {
        // Html.fromHtml turns the font tag into a red span around the amount.
        this.activity.curGoldText.setText(Html.fromHtml(new StringBuilder("本次签到可获得<font color='red'>").append(signBean.getAmount()).append("</font>金币").toString()));
        this.activity.signCountText.setText("已签到" + signBean.getSignnum() + "天");
    }
}
