/*
 * Runnable that requests a topic by the given params through HttpHelper2, then posts the raw
 * response string, still unparsed, to UiHelper2 as a TopicParseTask, which parses it and fills in
 * the activity.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

import java.util.Map;

class TopicFetchTask implements Runnable {

    final TopicInfoActivity activity;
    final Map params;

    TopicFetchTask(TopicInfoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        String json = HttpHelper2.getInstance().buildGetUrl("http://api.example/ttt/CommunityEvent/getTopicByTopicId", params);
        UiHelper2.getInstance().post(new TopicParseTask(this, json));
    }
}
