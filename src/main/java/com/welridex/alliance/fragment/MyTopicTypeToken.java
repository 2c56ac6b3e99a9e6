/*
 * Gson type token for a Result holding a List of MyTopic, used when MyTopicResponseListener parses
 * a reply.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Result;

import java.util.List;

class MyTopicTypeToken extends TypeToken<Result<List<MyTopic>>>{

    final MyTopicResponseListener listener;
    MyTopicTypeToken(MyTopicResponseListener listener){
        this.listener=listener;
    }


}
