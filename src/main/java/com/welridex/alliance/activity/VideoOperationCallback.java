/*
 * After a successful video operation, removes the adapter row at the position captured when this
 * callback was created.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

/**
 * 视频操作的回调。
 *
 */
class VideoOperationCallback extends HttpClieny.CallBack {
	final VideoManageActivity.VideoManageAdapter itemHandler;
	final int position;
	VideoOperationCallback(VideoManageActivity.VideoManageAdapter itemHandler, int position) {
		this.itemHandler = itemHandler;
		this.position = position;
	}
	
	@Override
	public void OnResult(Object object) {
		itemHandler.removeItemAt(position);
	}
}
