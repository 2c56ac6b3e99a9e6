/*
 * Gson type token capturing Result<List<MessageDetailsBean>> so Gson can deserialize JSON into
 * that type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MessageDetailsBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class MessageDetailsListToken extends TypeToken<Result<List<MessageDetailsBean>>> {
}
