// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.share.BaseResponse): a sign-in and share service.
package com.sina.weibo.sdk.api.share;

/**
 * errCode: 0 success, 1 cancelled, 2 failed.
 */
public class BaseResponse {
    public String transaction;
    public int errCode;
    public String errMsg;
}
