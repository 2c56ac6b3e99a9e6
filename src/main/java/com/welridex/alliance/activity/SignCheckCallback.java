/*
 * Acts on the sign state returned after login. When the Sign's issign is zero, it resets the
 * global sign status and opens the sign screen in a new task with "isShow" set to false. Any other
 * value does nothing.
 */
package com.welridex.alliance.activity;

import android.content.Intent;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Sign;
import com.welridex.alliance.util.LogUtil;

class SignCheckCallback extends HttpClieny.CallBack {
    final LoginActivity activity;

    SignCheckCallback(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void OnResult(Object obj) {
        onSignResult((Sign) obj);
    }

    public void onSignResult(final Sign sign) {
        // A null Sign throws here, because the value is read without a check.
        if (sign.getIssign() == 0) {
            LogUtil.debug("start sign");
            MyApplication.signStatus = 0;
            activity.startActivity(new Intent(activity.getApplication(), SignActivity2.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("isShow", false));
        }
    }
}
