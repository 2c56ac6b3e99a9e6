package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * A subclass, so Gson can read Result as the generic type through getType().
 */
class ResultTypeToken extends TypeToken<Result> {
	
	final DeleteTopicCallback callback;

	ResultTypeToken(DeleteTopicCallback callback) {
		this.callback = callback;
	}

}
