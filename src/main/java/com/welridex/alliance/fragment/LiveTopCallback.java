/*
 * Feeds the top live list into LiveTopFragment. A non-empty list hides the error view, shows the
 * header and list, and stops the spinner; an empty list takes the same path as an error.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.LiveTopBean;

import java.util.List;

class LiveTopCallback extends HttpClieny.CallBack{
	final LiveTopFragment fragment;
	LiveTopCallback(LiveTopFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void OnResult(Object result) {
		showTopList((List<LiveTopBean>) result);
	}
	public void showTopList(List<LiveTopBean> liveTopList){
		if (liveTopList.size() == 0) {
			OnError();
		}else{
			fragment.errorView.setVisibility(View.GONE);
			fragment.headView.setVisibility(View.VISIBLE);
			fragment.showList(liveTopList);
			fragment.swipeRefresh.setRefreshing(false);
		}
	}
	@Override
	public void OnError() {
		// A failure on a fresh load swaps the header for the error view. A failure while loading
		// more undoes the page step and clears loadingMore, so the next scroll asks for that page
		// again; for example, page 3 fails and page goes back to 2.
		if(fragment.loadingMore==false){
			fragment.errorView.setVisibility(View.VISIBLE);
			fragment.headView.setVisibility(View.GONE);
		}else{
			fragment.loadingMore=false;
			fragment.page--;
		}
		fragment.swipeRefresh.setRefreshing(false);
	}
}
