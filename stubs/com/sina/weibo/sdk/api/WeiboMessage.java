// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WeiboMessage): a sign-in and share service.
package com.sina.weibo.sdk.api;

public final class WeiboMessage {
    public BaseMediaObject mediaObject;
}
