/*
 * Receives the collection share list that ShareDataCallback requests after the share data loads,
 * hands the list to the share fragment's adapter, and stops the pull-to-refresh spinner when the
 * request ends.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CollectionBean;

class CollectionShareCallback extends HttpClieny.CallBack {

	final ShareDataCallback parentCallback;

	CollectionShareCallback(ShareDataCallback parentCallback) {
		super();
		this.parentCallback = parentCallback;
	}

	@Override
	public void OnResult(java.lang.Object result) {
		java.util.List<CollectionBean> collectionBeanList = (java.util.List<CollectionBean>) result;
		updateCollection(collectionBeanList);
	}

	@Override
	public void onEnd() {
		parentCallback.shareFragment.swipeRefresh.setRefreshing(false);
	}

	public void updateCollection(java.util.List<CollectionBean> collectionBeanList) {
		// Any exception from the adapter is swallowed, so a bad list leaves the previous
		// collections on screen.
		try {
			parentCallback.shareFragment.adapter.setCollections(collectionBeanList);
		} catch (java.lang.Exception exception) {
		}
	}
}
