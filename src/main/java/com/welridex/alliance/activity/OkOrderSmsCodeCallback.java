/*
 * Runs after an SMS code request succeeds. It disables and greys the get-code text and starts a
 * countdown timer in OkOrderActivity.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class OkOrderSmsCodeCallback extends HttpClieny.CallBack {

    final OkOrderActivity activity;
    OkOrderSmsCodeCallback(OkOrderActivity activity) {
        this.activity=activity;
    }

    @Override
    public void OnResult(Object resp) {
        // Removing the click listener blocks repeat requests while the timer runs.
        activity.getCodeText.setOnClickListener(null);
        activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.c060606));
        // 300000 ms in total with 1000 ms ticks, which makes five minutes of one-second ticks.
        activity.verifyTimer  = activity.new VerifyCodeTimer(300000, 1000);
        activity.verifyTimer.start();
        ToastHelper.show(activity.getApplicationContext(),"请查收短信");
    }
}
