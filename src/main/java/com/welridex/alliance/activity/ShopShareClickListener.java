/*
 * Share-popup listener tied to one title and one shop: it passes that title as the first argument
 * and the shop's first image to QZone or QQ, depending on the popup flag.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.widget.SharePopupWindow;

class ShopShareClickListener implements SharePopupWindow.IShareOnClickListener {
	
	
	final ProductListDetailsActivity activity;
	final String title;
	final TimeLimitShop shop;
	
	ShopShareClickListener(ProductListDetailsActivity activity, String title, TimeLimitShop shop){
		this.activity = activity;
		this.title = title;
		this.shop = shop;
	}

	@Override
	public void onClick(View v, boolean share2qzone) {
		if(share2qzone){
			// The shop is fixed when the listener is built, so later changes to
			// activity.timeLimitShop do not affect what is shared.
			activity.shareToQzone(title, shop.getImageArray()[0]);
		}else{
			activity.shareToQq(title, shop.getImageArray()[0]);
		}
	}
}
