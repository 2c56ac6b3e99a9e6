// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent): a sign-in and share service.
// Login answers with the QQ account named by the system properties stub.qq.openid and
// stub.qq.nickname (no openid set: the user cancels). Shares report success.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * QQ answers on the main thread, as after its own login screen: onComplete with the token
     * JSON (ret, openid, access_token, pay_token, expires_in, nickname), or onCancel.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final String account = System.getProperty("stub.qq.openid");
        final String nickname = System.getProperty("stub.qq.nickname", "");
        post(new Runnable() {
            @Override
            public void run() {
                if (account == null || account.length() == 0) {
                    listener.onCancel();
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                    response.put("openid", account);
                    response.put("access_token", "qq-token-" + account);
                    response.put("pay_token", "qq-pay-" + account);
                    response.put("expires_in", "7776000");
                    response.put("nickname", nickname);
                    response.put("msg", "");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportShared(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportShared(listener);
    }

    /**
     * Results are delivered straight to the listeners, so nothing comes back through
     * onActivityResult.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static void reportShared(final IUiListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("ret", 0);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                listener.onComplete(response);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
