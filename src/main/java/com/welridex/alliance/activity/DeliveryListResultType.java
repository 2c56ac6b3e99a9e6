/*
 * Gson type token for Result<List<DeliveryBean>>, so the list's element type survives erasure when
 * parsing; it holds a reference to the order screen.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.DeliveryBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class DeliveryListResultType extends TypeToken<Result<List<DeliveryBean>>> {
    DeliveryListResultType(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
}
