/*
 * Type token that carries Result<List<Topic>> to the JSON parser for TopicCommentListCallback; the
 * owner field is held but not used here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class TopicCommentListResultType extends TypeToken<Result<List<Topic>>> {

    final TopicCommentListCallback owner;

    TopicCommentListResultType(TopicCommentListCallback owner) {
        this.owner = owner;
    }
}
