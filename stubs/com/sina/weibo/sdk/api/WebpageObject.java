// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.api.WebpageObject), which no registry serves.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
