// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK): a sign-in and share service.
// Sharing reports success (errCode 0) to the requesting activity when it is an
// IWeiboHandler.Response, on the main thread, as after the Weibo client's share screen.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StubShareApi();
    }

    private static class StubShareApi implements IWeiboShareAPI {

        @Override
        public int getWeiboAppSupportAPI() {
            return 10351;
        }

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(final Activity activity, final BaseRequest request) {
            if (!(activity instanceof IWeiboHandler.Response)) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BaseResponse response = new BaseResponse();
                    response.transaction = request.transaction;
                    response.errCode = 0;
                    ((IWeiboHandler.Response) activity).onResponse(response);
                }
            });
            return true;
        }

        /** Responses go straight to the activity, so an intent never carries one. */
        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
        }
    }
}
