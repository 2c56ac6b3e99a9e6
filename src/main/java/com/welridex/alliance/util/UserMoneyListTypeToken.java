/*
 * Gson TypeToken that keeps the generic type Result of a List of UserMoneyBean readable at
 * runtime.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserMoneyBean;

import java.util.List;

class UserMoneyListTypeToken extends TypeToken<Result<List<UserMoneyBean>>> {
	final ResponseParser api;

	UserMoneyListTypeToken(ResponseParser api) {
		this.api = api;
	}
}
