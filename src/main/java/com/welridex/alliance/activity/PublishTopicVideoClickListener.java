/*
 * Video choice in the chooser popup: the popup is dismissed first, then the activity's
 * startRecording takes over.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PublishTopicVideoClickListener implements OnClickListener {
	final PublishTopicItemClickListener parent;
	final PopupWindow popupWindow;

	PublishTopicVideoClickListener(PublishTopicItemClickListener parent,
			PopupWindow popupWindow) {
		this.parent = parent;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		parent.activity.startRecording();
	}
}
