/*
 * After an SMS code request succeeds, it removes the get-code view's click handler and sets its
 * text colour to R.color.c060606. It then starts a CodeCountDownTimer and tells the user to check
 * their messages.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class SmsCodeCallback extends HttpClieny.CallBack {
    final FillOrderActivity activity;

    SmsCodeCallback(FillOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void OnResult(Object obj) {
        activity.tv_get_code.setOnClickListener(null);
        activity.tv_get_code.setTextColor(activity.getResources().getColor(R.color.c060606));
        // 5 * 60 * 1000 ms gives a five-minute countdown that ticks every 1000 ms.
        activity.myCount = activity.
                new CodeCountDownTimer(5 * 60 * 1000, 1000);
        activity.myCount.start();
        ToastHelper.show(activity.getApplicationContext(), "请查收短信");
    }


}
