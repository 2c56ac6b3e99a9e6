/*
 * Receives the live list result for LiveFragment, hides its loading overlay, stops the refresh
 * spinner and passes the list to showLiveList.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LoveBirdResult;

import java.util.List;

class LiveResultCallback implements HttpClient1.CallBack{
	final LiveFragment fragment;
	LiveResultCallback(LiveFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResult(Object result) {
		showResult((LoveBirdResult<LiveBean>)result);
	}
	public void showResult(LoveBirdResult<LiveBean> result) {
        fragment.liveRootView.findViewById(R.id.fl_loading).setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);
		// A null result passes null through, leaving showLiveList to decide how a failed load
		// looks; otherwise the element list inside the result's data is passed on.
		if (result == null) {
			fragment.showLiveList(null);
		} else {
			List<LiveBean> beans = result.getData().getElementLst();
			fragment.showLiveList(beans);
		}
	}
}
