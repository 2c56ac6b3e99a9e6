package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class TopicListTypeToken extends TypeToken<Result<List<Topic>>> {

    final TopicListCallback2 owner;

    TopicListTypeToken(TopicListCallback2 owner){
        this.owner = owner;
    }
}
