/*
 * Subclasses Gson's TypeToken so the full generic type Result of a List of KeyValueBean can be
 * read at runtime.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.KeyValueBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class KeyValueListTypeToken extends TypeToken<Result<List<KeyValueBean>>> {
	final ResponseParser api;

	KeyValueListTypeToken(ResponseParser api) {
		this.api = api;
	}
}
