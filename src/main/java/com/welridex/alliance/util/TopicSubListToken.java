/*
 * Gson type token that keeps the generic type Result<List<TopicSub>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TopicSub;

import java.util.List;

class TopicSubListToken extends TypeToken<Result<List<TopicSub>>> {}
