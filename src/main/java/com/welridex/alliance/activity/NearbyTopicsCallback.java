/*
 * Delivers the nearby topic list to NearbyActivity. It appends the topics when loadingMore is 1
 * and replaces the list otherwise. It ends the list's refresh state on both the result path and
 * the error path.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Topic;

import java.util.List;

class NearbyTopicsCallback extends HttpClieny.CallBack {
	final NearbyActivity activity;
	NearbyTopicsCallback(NearbyActivity activity) {
		this.activity = activity;
	}
	public void onTopicsLoaded(List<Topic> list) {
        if(activity.loadingMore == 1)
            activity.topicAdapter.addItems(list);
        else
            activity.topicAdapter.setItems(list);
        activity.listView.onRefreshComplete();
    }
    @Override
    public void OnError() {
        // A failed load-more moves page back by one, so the next attempt asks for the same page
        // again. A failed refresh leaves page as it is.
        if(activity.loadingMore == 1)
            activity.page--;
        activity.listView.onRefreshComplete();
    }
    @Override
    public void OnResult(Object obj) {
        onTopicsLoaded((List)obj);
    }
}
