/*
 * Share-popup listener that sends its share URL and the first image of the activity's
 * timeLimitShop to QZone when the popup flag is true, and to QQ otherwise.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow;

class ProductShareClickListener implements SharePopupWindow.IShareOnClickListener {
	
	
	final ProductListDetailsActivity activity;
	final String shareUrl;
	
	ProductShareClickListener(ProductListDetailsActivity activity, String shareUrl){
		this.activity = activity;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onClick(View v, boolean share2qzone) {
		if(share2qzone){
			// timeLimitShop is read at tap time and needs at least one image, or indexing [0]
			// throws.
			activity.shareToQzone(shareUrl, activity.timeLimitShop.getImageArray()[0]);
		}else{
			activity.shareToQq(shareUrl, activity.timeLimitShop.getImageArray()[0]);
		}
	}
}
