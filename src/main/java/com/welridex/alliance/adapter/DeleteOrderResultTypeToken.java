/*
 * A Gson TypeToken subclass, which lets getType() return the Result type that the delete response
 * is parsed into.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class DeleteOrderResultTypeToken extends TypeToken<Result> {
	final DeleteOrderCallBack owner;
	DeleteOrderResultTypeToken(DeleteOrderCallBack owner) {
		this.owner = owner;
	}
}
