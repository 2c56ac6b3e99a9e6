package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Topic;

import java.util.List;

/**
 * Passes the received list to showHeadImages; obj must be a List<Topic>, as the unchecked cast is
 * not checked until elements are used.
 * With commentList set it takes the comment page (a List<MyTopic>) for the list instead.
 */
class TopicListCallback extends HttpClieny.CallBack {

    final TopicInfoActivity2 activity;
    final boolean commentList;

    TopicListCallback(TopicInfoActivity2 activity) {
        this(activity, false);
    }

    TopicListCallback(TopicInfoActivity2 activity, boolean commentList) {
        this.activity = activity;
        this.commentList = commentList;
    }

    @Override
    public void OnResult(Object obj) {
        if (commentList) {
            handleTopics((List<MyTopic>) obj);
            return;
        }
        loadTopics((List<Topic>) obj);
    }

    public void loadTopics(List<Topic> topics) {
        activity.showHeadImages(topics);
    }

    public void handleTopics(List<MyTopic> topics) {
        if (activity.refreshMode == 0) {
            activity.topicList = topics;
        } else {
            activity.topicList.addAll(topics);
        }
        activity.adapter.setTopics(activity.topicList);
    }

    @Override
    public void OnError(){
        if (commentList && activity.refreshMode == 1)
            activity.pageIndex -= 1;
    }

    @Override
    public void onEnd(){
        if (commentList)
            activity.swipeRefresh.setRefreshing(false);
    }
}
