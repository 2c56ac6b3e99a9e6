/*
 * Stores the sub-topics for the head list on the fragment and hands the same list to headAdapter,
 * so headTopics and the adapter hold the same items in the same order. A failed load never shows
 * the list again; it can only hide it.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TopicSub;

import java.util.List;

class CommunityFragment1SubCallback extends HttpClieny.CallBack {
    final CommunityFragment1 fragment;

    CommunityFragment1SubCallback(CommunityFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object obj) {
        setSubTopics((List) obj);
    }

    public void setSubTopics(List<TopicSub> list) {
        this.fragment.headTopics = list;
        this.fragment.headAdapter.setItems(this.fragment.headTopics);
    }

    @Override
    public void OnError() {
        // Hides the head list only when no earlier load has filled it.
        if (this.fragment.headTopics == null || this.fragment.headTopics.size() == 0) {
            this.fragment.headListView.setVisibility(View.GONE);
        }
    }
}
