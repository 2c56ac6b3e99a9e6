// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): a sign-in and share service.
// WeChat answers as it would after its own screens, by starting the app's wxapi.WXEntryActivity
// (or wxapi.WXPayEntryActivity for payments) whose handleIntent hands the response over:
// - login (SendAuth): the account named by the system properties stub.wx.openid and
//   stub.wx.nickname; the auth code is "openid:nickname" URL-encoded, so whoever answers the
//   code exchange can tell the account (no openid set: the user cancels, errCode -2);
// - share (SendMessageToWX): success, errCode 0;
// - payment (PayReq): unpaid, errCode -2 (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private WXAPIFactory() {
    }

    /**
     * The appId is ignored, whereas the WeChat SDK binds the returned API to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StubApi(context);
    }

    private static class StubApi implements IWXAPI {
        private final Context context;

        StubApi(Context context) {
            this.context = context;
        }

        /**
         * Always succeeds without registering anything, whereas the WeChat SDK registers the app
         * with WeChat.
         */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        /**
         * Always true, unlike the WeChat SDK, which reports whether the WeChat client is
         * installed.
         */
        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            String entry = ".wxapi.WXEntryActivity";
            switch (req.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    String openId = System.getProperty("stub.wx.openid");
                    if (openId == null || openId.length() == 0) {
                        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                    } else {
                        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                        intent.putExtra(EXTRA_CODE, encode(openId + ":" + System.getProperty("stub.wx.nickname", "")));
                        intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                    }
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                    entry = ".wxapi.WXPayEntryActivity";
                    break;
                default:
                    return false;
            }
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        /**
         * Any intent with the type extra is accepted and only onResp is called, whereas the WeChat
         * SDK checks the intent came from WeChat and forwards requests to onReq.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
