/*
 * After an SMS code request succeeds, it stops codeText from accepting taps and recolours it with
 * spokesman_desc. It then starts a 300000 ms (five-minute) countdown that ticks every 1000 ms and
 * tells the user to check their messages.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class TixianSmsCodeCallback extends HttpClieny.CallBack {
    final TixianActivity activity;

    TixianSmsCodeCallback(TixianActivity activity) {

        this.activity = activity;
    }

    @Override
    public void OnResult(Object result) {
        activity.codeText.setOnClickListener(null);
        activity.codeText.setTextColor(activity.getResources().getColor(R.color.spokesman_desc));
        activity.codeTimer = activity.new CodeCountDownTimer(300000, 1000);
        activity.codeTimer.start();
        ToastHelper.show(activity.getApplicationContext(), "请查收短信");
    }
}
