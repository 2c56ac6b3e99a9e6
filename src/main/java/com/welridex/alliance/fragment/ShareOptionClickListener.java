/*
 * Holds a title, text and link for one share. When an option in the share popup is chosen, it
 * sends them through ShareFragment either to Qzone or to a QQ friend.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow2;

class ShareOptionClickListener implements SharePopupWindow2.IShareOnClickListener {

	final ShareFragment shareFragment;

	final java.lang.String shareTitle;

	final java.lang.String shareText;

	final java.lang.String shareLink;

	ShareOptionClickListener(ShareFragment shareFragment, java.lang.String shareTitle, java.lang.String shareText,
			java.lang.String shareLink) {
		super();
		this.shareFragment = shareFragment;
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareLink = shareLink;
	}

	@Override
	public void onClick(View view, boolean shareToQzone) {
		// The boolean from the popup picks the target: true sends to Qzone, false to a friend
		// chat.
		if (shareToQzone) {
			shareFragment.shareToQzone(shareTitle, shareText, shareLink);
		} else {
			shareFragment.shareToQQFriend(shareTitle, shareText, shareLink);
		}
	}
}
