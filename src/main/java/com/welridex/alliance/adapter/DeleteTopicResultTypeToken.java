/*
 * Subclassing Gson's TypeToken captures Result as the type that DeleteTopicCallback hands to the
 * parser.
 */
package com.welridex.alliance.adapter;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class DeleteTopicResultTypeToken extends TypeToken<Result> {
	
	final DeleteTopicCallback callback;

	DeleteTopicResultTypeToken(DeleteTopicCallback callback) {
		this.callback = callback;
	}

}
