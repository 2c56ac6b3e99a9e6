/*
 * Opens the topic detail screen when a touch on the image grid ends, passing the topic as the
 * "item" extra. Only ACTION_UP starts the screen; every other touch action falls through.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.AppActivityManager;

class TopicTouchListener implements View.OnTouchListener {
	
	final NearbyTopicAdapter adapter;
	
	final Topic topic;
	
	TopicTouchListener(NearbyTopicAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// 跳转帖子详情
			Intent intent = new Intent();
			intent.setClass(AppActivityManager.getInstance().getTopActivity().getApplicationContext(), TopicInfoActivity2.class);
			intent.putExtra("item", topic);
			// Needed because the activity is started from the application context rather than from
			// an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppActivityManager.getInstance().getTopActivity().getApplicationContext().startActivity(intent);
			break;
			
		default:
			break;
		}
		
		// Returning false leaves the event unconsumed, so the grid still gets its normal touch
		// handling.
		return false;
	}
	
}
