/*
 * Opens the author's profile screen when a topic's avatar is tapped, unless the topic's anonymous
 * flag is "1". It writes the target class, flags and userId extra into the adapter's shared intent
 * on every click, then starts it.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.AppActivityManager;

class AvatarClickListener implements View.OnClickListener {
	
	final NearbyTopicAdapter adapter;
	final Topic topic;
	
	AvatarClickListener(NearbyTopicAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}
	
	@Override
	public void onClick(View v) {
		if (!topic.getIs_anonymous().equals("1")) {
			adapter.intent.setClass(AppActivityManager.getInstance().getTopActivity().getApplicationContext(),
					UserDetailActivity.class);
			// Needed because the activity is started from the application context rather than from
			// an activity.
			adapter.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.intent.putExtra("userId", topic.getUser_id());
			AppActivityManager.getInstance().getTopActivity().getApplicationContext().startActivity(adapter.intent);
		}
	}
	
}
