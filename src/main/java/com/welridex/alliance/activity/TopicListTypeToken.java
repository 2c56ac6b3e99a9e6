/*
 * Gson TypeToken subclass that captures Result<List<Topic>>, so getType() keeps the nested generic
 * types that a plain class literal would lose.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class TopicListTypeToken extends TypeToken<Result<List<Topic>>> {

    final UserTopicListCallback owner;

    TopicListTypeToken(UserTopicListCallback owner){
        this.owner = owner;
    }
}
