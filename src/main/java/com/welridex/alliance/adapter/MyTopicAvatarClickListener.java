/*
 * Opens UserDetailActivity for the topic's author, passing user_id as the "userId" extra.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.MyTopic;

class MyTopicAvatarClickListener implements View.OnClickListener {
	final MyTopicAdapter2 adapter;

	final MyTopic topic;

	MyTopicAvatarClickListener (MyTopicAdapter2 adapter, MyTopic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		this.adapter.intent.setClass(this.adapter.context, UserDetailActivity.class);
		// Starting an activity from a Context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		this.adapter.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.adapter.intent.putExtra("userId", this.topic.getUser_id());
		this.adapter.context.startActivity(this.adapter.intent);
	}
}
