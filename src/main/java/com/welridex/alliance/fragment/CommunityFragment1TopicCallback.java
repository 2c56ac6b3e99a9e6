/*
 * Passes loaded topics to the fragment's updateTopics. The reloadCache call sits in the end hook
 * rather than in OnResult, so it is not made from the result path.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class CommunityFragment1TopicCallback extends HttpClieny.CallBack {
    final CommunityFragment1 fragment;

    CommunityFragment1TopicCallback(CommunityFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object obj) {
        handleTopics((List) obj);
    }

    public void handleTopics(List<Topic> list) {
        this.fragment.updateTopics(list);
    }

    @Override
    public void onEnd() {
        this.fragment.reloadCache();
    }
}
