/*
 * Loads ShareFragment's hot product and hot video lists into its adapter. Once the request ends,
 * it requests the collection share list for the fragment's current page through
 * CollectionShareCallback.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.ShareBean;

class ShareDataCallback extends HttpClieny.CallBack {

	final ShareFragment shareFragment;

	ShareDataCallback(ShareFragment shareFragment) {
		this.shareFragment = shareFragment;
	}

	@Override
	public void OnResult(Object object) {
		ShareBean shareBean = (ShareBean) object;
		showShareData(shareBean);
	}

	@Override
	public void onEnd() {
		// Chaining the call here means the collection request starts only after this request
		// finishes.
		HttpClieny.getInstance().getCollectionShareList(shareFragment.page, new CollectionShareCallback(this));
	}

	public void showShareData(ShareBean shareBean) {
		shareFragment.adapter.setHotProducts(shareBean.getHotProductList());
		shareFragment.adapter.setHotVideos(shareBean.getHotVideoList());
	}
}
