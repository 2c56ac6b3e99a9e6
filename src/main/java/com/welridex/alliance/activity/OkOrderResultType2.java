package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class OkOrderResultType2 extends TypeToken<Result<OkOrder>> {
    final OkOrderInfoCallback owner;
    OkOrderResultType2(OkOrderInfoCallback owner) {
        this.owner = owner;
    }
}
