/*
 * Parses the Wx access-token response into a WXEntity and passes it to
 * ThreeBindActivity.fetchWxUserInfo. A parse failure is printed, and the flow stops there.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.WXEntity;
import com.welridex.alliance.util.ResponseParser;

class WxEntityCallback extends TaskHandler {
    final ThreeBindActivity activity;

    WxEntityCallback(ThreeBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        try {
            WXEntity wxEntity = ResponseParser.fromJson(result, WXEntity.class);
            activity.fetchWxUserInfo (wxEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
