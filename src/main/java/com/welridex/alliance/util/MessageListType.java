/*
 * Gson type token naming Result with a list of MessageBean as payload; it also holds the
 * ResponseParser passed to its constructor.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MessageBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class MessageListType extends TypeToken<Result<List<MessageBean>>> {
	final ResponseParser parser;

	MessageListType(ResponseParser parser) {
		this.parser = parser;
	}
}
