/*
 * Captures the full generic type Result<List<SystemMassage>> for Gson, and holds the callback
 * passed in.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;

import java.util.List;

/**
 * Subclassing keeps the type arguments readable at runtime despite erasure.
 */
class UserMessageTypeToken extends TypeToken<Result<List<SystemMassage>>> {

	final UserMessageCallback host;

	UserMessageTypeToken(UserMessageCallback host) {
		this.host = host;
	}
}
