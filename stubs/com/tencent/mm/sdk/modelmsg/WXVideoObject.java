// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelmsg.WXVideoObject): a sign-in and share service.
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
