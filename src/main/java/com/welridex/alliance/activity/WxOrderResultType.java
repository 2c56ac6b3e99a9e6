/*
 * Gson type token for Result<WxOrderBean>, letting a parser recover the generic type at runtime.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.WxOrderBean;

class WxOrderResultType extends TypeToken<Result<WxOrderBean>>  {
    WxOrderResultType(PayResponseHandler handler)
    {
    }
}
