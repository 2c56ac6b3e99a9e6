/*
 * When the phone-binding request succeeds, the send button loses its click listener and is greyed
 * out. A countdown on the activity starts, and the user is told to check their SMS.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class BindPhoneSmsCodeCallback extends HttpClieny.CallBack {

    final BindPhoneActivity activity;
    BindPhoneSmsCodeCallback(BindPhoneActivity activity) {
        this.activity=activity;
    }

    // 绑定手机
    @Override
    public void OnResult(Object resp) {
        activity.sendCodeButton.setOnClickListener(null);
        activity.sendCodeButton.setTextColor(activity.disabledColor);
        // 300000 ms total with 1000 ms ticks gives 300 one-second ticks.
        activity.codeTimer  = activity.new PhoneCodeTimer(300000, 1000);
        activity.codeTimer.start();
        ToastHelper.show(activity.getApplicationContext(),"请查收短信");
    }
}
