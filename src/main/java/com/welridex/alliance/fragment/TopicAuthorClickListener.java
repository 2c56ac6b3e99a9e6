/*
 * Opens UserDetailActivity for a topic's author, passing the user id as "userId", unless the topic
 * is anonymous. The launch goes through the application context of the top activity tracked by
 * AppActivityManager. The adapter field is not read.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.AppActivityManager;

class TopicAuthorClickListener implements View.OnClickListener {
    final CommunityListFragment.LiveTopicAdapter adapter;
    final Topic topic;

    TopicAuthorClickListener(CommunityListFragment.LiveTopicAdapter liveTopicAdapter, Topic topic) {
        this.adapter = liveTopicAdapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" counts as anonymous; any other value opens the profile, and a
        // null flag throws NullPointerException here.
        if (!this.topic.getIs_anonymous().equals("1")) {
            Intent intent = new Intent();
            intent.setClass(AppActivityManager.getInstance().getTopActivity().getApplicationContext(), UserDetailActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the launch goes through the application
            // context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userId", this.topic.getUser_id());
            AppActivityManager.getInstance().getTopActivity().getApplicationContext().startActivity(intent);
        }
    }
}
