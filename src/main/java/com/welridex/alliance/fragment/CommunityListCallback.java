/*
 * Saves the fetched community list on TaskListFragment and passes the same list reference to
 * PublishTopicActivity2.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.activity.PublishTopicActivity2;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CommunitList;

import java.util.List;

class CommunityListCallback extends HttpClieny.CallBack {

	final TaskListFragment host;

	CommunityListCallback(TaskListFragment host) {
		this.host = host;
	}

	@Override
	public void OnResult(Object data) {
		applyCommunityList((List<CommunitList>) data);
	}

	public void applyCommunityList (List<CommunitList> communityList) {
		host.taskList = communityList;
		PublishTopicActivity2.setCommunities(host.taskList);
	}

	/**
	 * Errors are ignored, so taskList keeps whatever value it had before.
	 */
	@Override
	public void OnError() {
	}
}
