/*
 * Gson type token for Result<OkOrder>, keeping the generic argument at runtime; it holds a
 * reference to the order screen.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class OkOrderResultType extends TypeToken<Result<OkOrder>> {
    OkOrderResultType(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
}
