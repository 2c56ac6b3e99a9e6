/*
 * Stores a loaded Topic on TopicInfoActivity2 and asks it to bind the topic to its views.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

class TopicDetailCallback extends HttpClieny.CallBack {

    final TopicInfoActivity2 activity;

    TopicDetailCallback(TopicInfoActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object result) {
        onTopicLoaded((Topic) result);
    }

    public void onTopicLoaded(Topic topic) {
        // info is assigned first, so the activity already holds the new topic when bindTopic is
        // called.
        activity.info = topic;
        activity.bindTopic();
    }
}
