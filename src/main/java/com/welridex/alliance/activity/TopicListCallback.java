package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

import java.util.List;

/**
 * Passes the received list to showHeadImages; obj must be a List<Topic>, as the unchecked cast is
 * not checked until elements are used.
 */
class TopicListCallback extends HttpClieny.CallBack {

    final TopicInfoActivity2 activity;

    TopicListCallback(TopicInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(Object obj) {
        List<Topic> datas = (List<Topic>) obj;
        loadTopics(datas);
    }

    public void loadTopics(List<Topic> topics) {
        activity.showHeadImages(topics);
    }
}
