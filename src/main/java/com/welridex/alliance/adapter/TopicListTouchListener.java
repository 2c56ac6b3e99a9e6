/*
 * Opens TopicInfoActivity2 for its topic when a touch on the thumbnail grid lifts, and passes the
 * Topic as the "item" extra.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.entity.Topic;

class TopicListTouchListener implements View.OnTouchListener {
	final TopicListAdapter adapter;

	final Topic topic;

	TopicListTouchListener (TopicListAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP: {
				Intent intent = new Intent();
				intent.setClass(this.adapter.context, TopicInfoActivity2.class);
				intent.putExtra("item", this.topic);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.adapter.context.startActivity(intent);
			}
			break;
		}

		// Returns false so the event is not consumed and the grid still handles the touch; only
		// ACTION_UP starts the activity.
		return false;
	}
}
