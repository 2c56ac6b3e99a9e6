/*
 * Type token for Result<List<MyTopic>>, letting TopicReplyListCallback parse a reply list despite
 * erasure; the owner reference is stored but never read here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Result;

import java.util.List;

class MyTopicListResultType extends TypeToken<Result<List<MyTopic>>> {

    final TopicReplyListCallback owner;

    MyTopicListResultType(TopicReplyListCallback owner) {
        this.owner = owner;
    }
}
