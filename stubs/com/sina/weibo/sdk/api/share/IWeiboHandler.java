// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboHandler), which no registry serves.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
