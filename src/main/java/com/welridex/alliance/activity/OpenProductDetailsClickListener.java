/*
 * Opens ProductListDetailsActivity from the video management screen and passes along the "id"
 * extra the host activity was started with.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开到产品详情页面的按钮。
 *
 */
class OpenProductDetailsClickListener implements View.OnClickListener {
	final VideoManageActivity.VideoManageAdapter itemHandler;

	OpenProductDetailsClickListener(VideoManageActivity.VideoManageAdapter itemHandler) {
		this.itemHandler = itemHandler;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(itemHandler.activity.getApplicationContext(), ProductListDetailsActivity.class);
		// The id comes from the activity's own intent, not from the clicked view, so the target
		// does not depend on which view was tapped.
		intent.putExtra("id", itemHandler.activity.getIntent().getStringExtra("id"));
		itemHandler.activity.startActivity(intent);
	}
}
