/*
 * Puts one page of comments into secondCommentAdapter, where page 1 replaces the items and later
 * pages append. onEnd switches an adapter that is still empty to mode 3 and stops the refresh
 * spinner.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class CommentPageCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	CommentPageCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		showComments( (List<PingLunModel>) bean);
	}
	
	public void showComments(List<PingLunModel> comments) {

		// The mode is reset before data arrives, so onEnd can override it when the list
		// stays empty.
		activity.secondCommentAdapter.setMode(1);
		// pageIndex is read from the activity when the response arrives, so it must already hold
		// the page that this response belongs to.
		if (activity.pageIndex != 1) {
			activity.secondCommentAdapter.addItems( comments);
		} else {
			activity.secondCommentAdapter.setItems( comments);
		}
		
	}	

	@Override
	public void OnError() {
		// A failed later page shows the "没有更多了" toast; a failed first page shows nothing.
		if (activity.pageIndex != 1){
		    ToastHelper.showAnyThread(activity.getApplication(), "没有更多了");
	    }
	}

	@Override
	public void onEnd() {
	    if (activity.secondCommentAdapter.getCount() == 0) {
	    	activity.secondCommentAdapter.setMode(3);
	    }

        activity.refreshLayout.setRefreshing(false);
	}
	
}
