/*
 * Starts a WeChat authorization. sendAuthRequest shows a toast and creates an IWXAPI in the static
 * api field. If WeChat is installed, it registers the app id and sends a SendAuth request;
 * otherwise it only shows a toast.
 */
package com.welridex.alliance.login;

import android.content.Context;

import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxLoginHelper {

    /**
     * Replaced on every sendAuthRequest call.
     */
    public static IWXAPI api;

    public static void sendAuthRequest(Context context) {
        LogUtil.log("regToWx");
        ToastHelper.show(context, "加载中...");
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.show(context,"未检测到微信");
        } else {
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");

            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo,snsapi_base";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }
}
