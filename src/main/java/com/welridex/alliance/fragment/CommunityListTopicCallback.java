/*
 * Replaces the items of the fragment's topic adapter with each loaded list. The end hook is
 * overridden to do nothing.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class CommunityListTopicCallback extends HttpClieny.CallBack {
    final CommunityListFragment fragment;

    CommunityListTopicCallback(CommunityListFragment communityListFragment) {
        this.fragment = communityListFragment;
    }

    @Override
    public void OnResult(Object obj) {
        addTopics((List) obj);
    }

    public void addTopics(List<Topic> list) {
        this.fragment.adapter.setItems(list);
    }

    /**
     * Empty on purpose: the end of a request changes no refresh or empty-view state here.
     */
    @Override
    public void onEnd() {
    }
}
