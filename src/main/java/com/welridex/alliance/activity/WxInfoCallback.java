/*
 * Parses the Wx user-info response into WxInfoEntity and submits its openid and unionid to
 * ThreeBindActivity.submitBinding with type "1".
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.login.WxInfoEntity;
import com.welridex.alliance.util.ResponseParser;

class WxInfoCallback extends TaskHandler {
    final ThreeBindActivity activity;

    WxInfoCallback(ThreeBindActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSucess(String result) {
        try {
            // getBytes uses the platform default charset and the bytes are re-read as UTF-8 before
            // parsing; any error is printed and no binding is submitted.
            WxInfoEntity wxInfo = ResponseParser.fromJson(new String(result.getBytes(), "UTF-8"), WxInfoEntity.class);
            activity.submitBinding(wxInfo.getOpenid(), wxInfo.getUnionid(), "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
