/*
 * When the login SMS code request succeeds, the code button loses its click listener and is
 * recoloured. A VerifyCodeTimer then starts and the user is told to check their SMS.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class LoginSmsCodeCallback extends HttpClieny.CallBack {
    final LoginActivity activity;

    LoginSmsCodeCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void OnResult(Object obj) {
        activity.codeButton.setOnClickListener(null);
        activity.codeButton.setTextColor(activity.getResources().getColor(
                R.color.c060606));
        // 300000 ms with 1000 ms ticks gives 300 ticks; the new timer replaces any timer already
        // in codeTimer.
        activity.codeTimer = activity.new VerifyCodeTimer(300000L,
                1000L);
        activity.codeTimer.start();
        ToastHelper.show(activity.getApplicationContext(), "请查收短信");
    }
}
