package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;

class AliOrderResultType2 extends TypeToken<Result<AliOrderBean>> {
    final OkOrderPayCallback owner;
    AliOrderResultType2(OkOrderPayCallback owner) {
        this.owner = owner;
    }
}
