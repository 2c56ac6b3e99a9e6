/*
 * Keeps CommunityFragment.topicSubs and headerAdapter fed from the same list, so both hold the
 * same items in order after each result.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TopicSub;

import java.util.List;

class CommunityTopicSubCallback extends HttpClieny.CallBack {
    final CommunityFragment fragment;

    CommunityTopicSubCallback(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object obj) {
        setTopics((List) obj);
    }

    public void setTopics(List<TopicSub> list) {
        // The field is set before the adapter, so the error handler's emptiness check sees the
        // latest successful list.
        this.fragment.topicSubs = list;
        this.fragment.headerAdapter.setItems(this.fragment.topicSubs);
    }

    @Override
    public void OnError() {
        // A failed load hides the sub list only when nothing is cached.
        if (this.fragment.topicSubs == null || this.fragment.topicSubs.size() == 0) {
            this.fragment.subListView.setVisibility(View.GONE);
        }
    }
}
