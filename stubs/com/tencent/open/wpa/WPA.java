// Stand-in for the Tencent QQ open SDK (com.tencent.open.wpa.WPA, QQ customer-service chat), a
// sign-in and share service. There is no QQ client here: starting a chat does nothing and reports 0.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class WPA {

    public WPA(Context context, QQToken token) {
    }

    public int startWPAConversation(Activity activity, String uin, String message) {
        return 0;
    }
}
