// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WebpageObject): a sign-in and share service.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
