/*
 * Gson type token for Result<List<GiftProuctBean>>, keeping the list element type at runtime for
 * parsing; it holds a reference to the order screen.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.GiftProuctBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class GiftProductListType extends TypeToken<Result<List<GiftProuctBean>>> {
    GiftProductListType(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
}
