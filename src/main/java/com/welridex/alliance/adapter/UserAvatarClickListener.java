/*
 * Opens UserDetailActivity for the topic's author when an avatar is tapped. It fills the adapter's
 * shared Intent with the target class, the new-task flag and a userId extra. The new-task flag is
 * what Android requires to start an activity from a context that is not itself an activity.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.MyTopic;

class UserAvatarClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final MyTopic topic;

    UserAvatarClickListener(TopicAdapter adapter, MyTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.intent.setClass(adapter.context, UserDetailActivity.class);
        adapter.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.intent.putExtra("userId", topic.getUser_id());
        adapter.context.startActivity(adapter.intent);
    }
}
