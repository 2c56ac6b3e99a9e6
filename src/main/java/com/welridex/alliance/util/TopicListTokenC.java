/*
 * Gson type token capturing the same Result<List<Topic>> type as TopicListToken.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class TopicListTokenC extends TypeToken<Result<List<Topic>>> {}
