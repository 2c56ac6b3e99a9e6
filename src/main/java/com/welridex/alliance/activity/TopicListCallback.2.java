package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyTopic;

import java.util.List;

class TopicListCallback extends HttpClieny.CallBack {

    final TopicInfoActivity2 activity;

    TopicListCallback(TopicInfoActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object paramT){
        handleTopics((List<MyTopic>) paramT);
    }

    public void handleTopics(List<MyTopic> paramList) {
        if (activity.refreshMode == 0) {
            activity.topicList = paramList;
        } else {
            activity.topicList.addAll(paramList);
        }
        activity.adapter.replaceData(activity.topicList);
    }

    @Override
    public void OnError(){
        if (activity.refreshMode == 1)
            activity.pageIndex -= 1;
    }

    @Override
    public void onEnd(){
        activity.swipeRefresh.setRefreshing(false);
    }
}
