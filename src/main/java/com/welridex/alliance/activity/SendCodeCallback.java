/*
 * Runs after a verification code is sent: it detaches the send button's click listener, grays its
 * text, starts a 60-second countdown that ticks every second, and tells the user to check their
 * messages.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class SendCodeCallback extends HttpClieny.CallBack {
    SendCodeCallback(FindPassWordActivity2 activity)
    {
        this.activity=activity;
    }
    final FindPassWordActivity2 activity;
    @Override
    public void OnResult(Object obj)
    {
        activity.sendCodeButton.setOnClickListener(null);

        activity.sendCodeButton.setTextColor(activity.colorGray);

        // CodeCountDownTimer is an inner class of the activity, hence the activity.new form.
        activity.countDownTimer = activity.new CodeCountDownTimer(60000L, 1000L);
        activity.countDownTimer.start();
        ToastHelper.show(activity.getApplicationContext(), "请查收短信");
    }
}
