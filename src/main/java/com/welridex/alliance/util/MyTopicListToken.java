/*
 * Gson type token that keeps the generic type Result<List<MyTopic>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Result;

import java.util.List;

class MyTopicListToken extends TypeToken<Result<List<MyTopic>>> {}
