// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.modelbase.BaseReq): a sign-in and share service.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
