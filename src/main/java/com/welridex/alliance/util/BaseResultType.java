/*
 * Gson type token naming Result with a BaseEntity payload, for generic decoding.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.BaseEntity;
import com.welridex.alliance.entity.Result;

final class BaseResultType extends
TypeToken<Result<BaseEntity>> {

}
