package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

class TopicDetailCallback extends HttpClieny.CallBack {

    final TopicInfoActivity2 activity;

    TopicDetailCallback(TopicInfoActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object paramT) {
        onTopicLoaded((Topic) paramT);
    }

    public void onTopicLoaded(Topic paramT) {
        activity.info = paramT;
        activity.bindTopic();
    }
}
