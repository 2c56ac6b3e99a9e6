package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;

class WxOrderResultType2 extends TypeToken<Result<WxOrderBean>> {
    final OkOrderPayCallback owner;
    WxOrderResultType2(OkOrderPayCallback owner) {
        this.owner = owner;
    }
}
