/*
 * Loads comments into firstCommentAdapter: commentPage 1 replaces the items and later pages
 * append. Errors switch an empty adapter to mode 3 and show a toast on later pages, and onEnd
 * stops the refresh spinner.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class CommentsCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	CommentsCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		showComments( (List<PingLunModel>) bean);
	}
	
	public void showComments(List<PingLunModel> comments) {
		
		// activity.comments holds only the page just received, not every page loaded so far.
		activity.comments = comments;
		if(activity.commentPage != 1){
			activity.firstCommentAdapter.addItems(activity.comments);
		}else{
			activity.firstCommentAdapter.setItems(activity.comments);
		}
		
	}	

	@Override
	public void OnError() {
	    // Mode 3 is set only when nothing was loaded before, so a failed later page keeps the
	    // comments already shown.
	    if (activity.firstCommentAdapter.getCount() == 0) {
	    	activity.firstCommentAdapter.setMode(3);
	    }

        if(activity.commentPage != 1){
		    ToastHelper.showAnyThread(activity.getApplication(), "没有更多了");
	    }
	}

	@Override
	public void onEnd() {
		activity.refreshLayout.setRefreshing(false);
	}
	
}
