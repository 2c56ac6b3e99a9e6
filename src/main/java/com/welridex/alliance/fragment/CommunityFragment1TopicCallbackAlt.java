package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class CommunityFragment1TopicCallbackAlt extends HttpClieny.CallBack {
    final CommunityFragment1 fragment;

    CommunityFragment1TopicCallbackAlt(CommunityFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object obj) {
        handleTopicsAlt((List) obj);
    }

    public void handleTopicsAlt(List<Topic> list) {
        this.fragment.updateTopics(list);
    }

    /**
     * Same handling as CommunityFragment1TopicCallback: the list goes to updateTopics, and the cache
     * reload is tied to onEnd.
     */
    @Override
    public void onEnd() {
        this.fragment.reloadCache();
    }
}
