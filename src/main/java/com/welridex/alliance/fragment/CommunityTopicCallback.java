/*
 * Applies a page of topics to CommunityFragment's adapter, appending or replacing by loadingMore.
 * The refresh spinner is stopped on every result and error. A failed load-more steps the page
 * counter back by one.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class CommunityTopicCallback extends HttpClieny.CallBack {
    final CommunityFragment fragment;

    CommunityTopicCallback(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnResult(Object obj) {
        showTopics((List) obj);
    }

    public void showTopics(List<Topic> list) {
        this.fragment.refreshLayout.setRefreshing(false);
        // loadingMore equal to 1 marks a paged append; any other value is a full reload.
        if (this.fragment.loadingMore == 1) {
            this.fragment.adapter.addItems(list);
            return;
        }
        this.fragment.adapter.setItems(list);
        if (MyApplication.currentUser != null) {
            // removeApprovedTopics runs only on a full reload with a signed-in user. It gets
            // fragment.topics, not the list just received.
            this.fragment.removeApprovedTopics(this.fragment.topics);
        }
    }

    @Override
    public void OnError() {
        this.fragment.refreshLayout.setRefreshing(false);
        if (this.fragment.loadingMore == 1) {
            CommunityFragment communityFragment = this.fragment;
            // Example: if page is 3 when a load-more fails, it becomes 2.
            communityFragment.page--;
            ToastHelper.show(this.fragment.getActivity(), "没有更多了");
            return;
        }
        ToastHelper.show(this.fragment.getActivity(), "请检查网络");
    }
}
