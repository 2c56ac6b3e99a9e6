/*
 * Gson TypeToken that captures Result<List<TimeLimitShop>>, letting TopHot2ResponseListener parse
 * a generic page reply that a plain class literal cannot express.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class TopHot2TypeToken extends TypeToken<Result<List<TimeLimitShop>>> {
    final TopHot2ResponseListener callback;

    TopHot2TypeToken(TopHot2ResponseListener callback) {
        this.callback=callback;
    }
}
