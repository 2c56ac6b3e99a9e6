/*
 * Share-popup listener that sends its share URL and the first image of the activity's
 * timeLimitShop to QZone or QQ, depending on the flag the popup passes.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow;

class DetailShareClickListener implements SharePopupWindow.IShareOnClickListener {
	
	
	final ProductListDetailsActivity activity;
	
	final String shareUrl;
	
	DetailShareClickListener(ProductListDetailsActivity activity, String shareUrl){
		this.activity = activity;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onClick(View v, boolean share2qzone) {
		if(share2qzone){
			// The image is read at tap time, so timeLimitShop must already be set and have at
			// least one image.
			activity.shareToQzone(shareUrl, activity.timeLimitShop.getImageArray()[0]);
		}else{
			activity.shareToQq(shareUrl, activity.timeLimitShop.getImageArray()[0]);
		}
	}
}
