/*
 * Gson type token capturing Result<SplurgeAdBean> for JSON deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SplurgeAdBean;

class SplurgeAdToken extends TypeToken<Result<SplurgeAdBean>> {
}
