/*
 * Gson type token capturing Result<ReturnProductDes>, used to parse the return-details reply in
 * ReturnProductDesCallback.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ReturnProductDes;

class ReturnProductDesType extends TypeToken<Result<ReturnProductDes>> {
    private final ReturnProductDesCallback holder;

    ReturnProductDesType(ReturnProductDesCallback holder){
        this.holder = holder;
    }
}
