/*
 * Cancel button of the photo-or-video popup that PublishTopicItemClickListener builds; a tap only
 * dismisses that popup and starts nothing, so the image grid stays as it was.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PublishTopicCancelClickListener implements OnClickListener {
	final PublishTopicItemClickListener parent;
	final PopupWindow popupWindow;

	PublishTopicCancelClickListener(PublishTopicItemClickListener parent,
			PopupWindow popupWindow) {
		this.parent = parent;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
