/*
 * Gson type token for Result<AliOrderBean>, letting a parser recover the generic type at runtime.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.Result;

class AliOrderResultType extends TypeToken<Result<AliOrderBean>> {
    AliOrderResultType(PayResponseHandler handler)
    {
    }
}
