/*
 * Photo choice in the chooser popup: dismisses the popup, then starts PicSelectActivity for a
 * result with request code 1, the same call the grid's picker branch makes.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.wxphoto.PicSelectActivity;

class PublishTopicPhotoClickListener implements OnClickListener {
	final PublishTopicItemClickListener parent;
	final PopupWindow popupWindow;

	PublishTopicPhotoClickListener(PublishTopicItemClickListener parent,
			PopupWindow popupWindow) {
		this.parent = parent;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();

		Intent intent = new Intent();
		// The real image count is read when the button is tapped, not when the popup was built.
		intent.putExtra("selected", parent.activity.imageAdapter.getRealCount());
		intent.setClass(MyApplication.getInstance(),
				PicSelectActivity.class);
		parent.activity.startActivityForResult(intent, 1);
	}
}
