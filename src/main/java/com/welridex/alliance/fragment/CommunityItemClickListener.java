/*
 * Opens WebActivity1 for the tapped community topic, passing the topic's content as "des" and its
 * title as "title" through the host fragment's reused intent.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.entity.TopicSub;

class CommunityItemClickListener implements AdapterView.OnItemClickListener {

	final CommunityFragment host;

	CommunityItemClickListener(CommunityFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes host.topicSubs directly, so the list's row order must match
		// topicSubs.
		TopicSub sub = (TopicSub) host.topicSubs.get(position);
		host.intent.setClass(host.getActivity(), WebActivity1.class);
		host.intent.putExtra("des", sub
				.getContent());
		host.intent.putExtra("title", sub
				.getTitle());
		host.startActivity(host.intent);
	}
}
