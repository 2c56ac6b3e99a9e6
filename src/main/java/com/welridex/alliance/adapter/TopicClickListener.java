/*
 * Handles a tap on a row's comment label by reading the MyTopic from the view's tag and toggling
 * the fragment's reply box for it.
 */
package com.welridex.alliance.adapter;

import android.view.View;

import com.welridex.alliance.entity.MyTopic;

class TopicClickListener implements View.OnClickListener {
	
	final MyTopicAdapter adapter;

	TopicClickListener(MyTopicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MyTopic myTopic = (MyTopic) v.getTag();
		adapter.fragment.toggleReplyBox(myTopic);
	}
	
}
