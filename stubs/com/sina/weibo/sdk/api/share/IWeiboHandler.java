// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboHandler): a sign-in and share service.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
