/*
 * Gson type token for a Result holding a list of TimeLimitShop, used by TimeLimitShopCallback when
 * parsing; the owner reference is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class TimeLimitShopResultType extends TypeToken<Result<List<TimeLimitShop>>> {
    final TimeLimitShopCallback owner;
    TimeLimitShopResultType(TimeLimitShopCallback owner) {
        this.owner = owner;
    }
}
