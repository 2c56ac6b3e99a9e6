/*
 * Gson type token capturing Result<SignActivity2.SignBean> for JSON deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.activity.SignActivity2;
import com.welridex.alliance.entity.Result;

class SignBeanToken extends TypeToken<Result<SignActivity2.SignBean>> {
}
