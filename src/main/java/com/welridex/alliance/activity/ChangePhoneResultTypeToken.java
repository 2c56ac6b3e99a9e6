/*
 * Gson reads the raw Result type through getType(); the owner reference is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * 解析 Result 的类型。
 *
 */
class ChangePhoneResultTypeToken extends TypeToken<Result> {
	final ChangePhoneCallback owner;
	ChangePhoneResultTypeToken (ChangePhoneCallback owner) {
		this.owner = owner;
	}
}
