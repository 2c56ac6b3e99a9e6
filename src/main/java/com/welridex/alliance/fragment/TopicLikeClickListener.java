/*
 * Sends a like for the topic stored in the clicked view's tag through PraiseHelper.clickGood. It
 * then attaches a result callback that updates that same view.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.PraiseHelper;

class TopicLikeClickListener implements View.OnClickListener {
    final CommunityListFragment.LiveTopicAdapter adapter;
    final Topic topic;

    TopicLikeClickListener(CommunityListFragment.LiveTopicAdapter liveTopicAdapter, Topic topic) {
        this.adapter = liveTopicAdapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        // The id comes from the view's tag, not from the topic field, so the tag must hold a
        // Topic.
        Topic topic = (Topic) view.getTag();
        PraiseHelper praiseHelper = new PraiseHelper();
        PraiseHelper.clickGood(AppActivityManager.getInstance().getTopActivity(), topic.getTopic_id());
        // The callback gets this listener, whose topic field it updates, and the clicked view,
        // whose text it rewrites.
        praiseHelper.setListener(new TopicLikeResultCallback(this, view));
    }
}
