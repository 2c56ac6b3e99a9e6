/*
 * Gson type token for Result<List<TimeLimitShop>>, so FreeShippingResultCallback can parse the
 * reply into a typed shop list even though generics are erased at runtime.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class FreeShippingListType extends TypeToken<Result<List<TimeLimitShop>>> {

    final FreeShippingResultCallback callback;

    FreeShippingListType(FreeShippingResultCallback callback) {
        this.callback = callback;
    }
}
