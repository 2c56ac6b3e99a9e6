/*
 * Handles taps on the image grid of the topic screen. The soft keyboard is hidden first, then the
 * adapter's item count picks the path: with exactly one item, a full-screen popup below
 * activity.divider offers photo, video or cancel, each handled by a listener that gets this
 * instance and the popup; otherwise a tap on the slot just past the real images opens
 * PicSelectActivity. Both picker paths use request code 1 and pass the current real image count as
 * "selected".
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.wxphoto.PicSelectActivity;

class PublishTopicItemClickListener implements OnItemClickListener {
	final PublishTopicActivity2 activity;

	PublishTopicItemClickListener(PublishTopicActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// peekDecorView returns null while the window has no decor view, so the keyboard is hidden
		// only when a window token exists.
		View peekDecorView = activity.getWindow()
				.peekDecorView();
		if (peekDecorView != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(peekDecorView.getWindowToken(),
					0);
		}

		// A count of exactly 1 shows the chooser popup; any other count goes to the direct picker
		// branch.
		if (activity.imageAdapter.getCount() == 1) {
			final PopupWindow popupWindow = new PopupWindow(
					activity.getApplication());
			View inflate = View.inflate(activity.getApplicationContext(),
					R.layout.topic_dialog, null);
			View photo = inflate.findViewById(R.id.topic_photo);
			photo.setOnClickListener(new PublishTopicPhotoClickListener(this, popupWindow));
			View video = inflate.findViewById(R.id.topic_video);
			video.setOnClickListener(new PublishTopicVideoClickListener(this, popupWindow));
			View cancel = inflate.findViewById(R.id.cancel);
			cancel.setOnClickListener(new PublishTopicCancelClickListener(this, popupWindow));

			popupWindow.setContentView(inflate);
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			// Alpha 100 of 255 gives a translucent black backdrop over the full-screen popup.
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0,
					0, 0)));
			popupWindow.showAsDropDown(activity.divider);
		} else {
			// Example: with 3 real images, tapping position 3 starts the picker, while positions 0
			// to 2 do nothing; once the real count is 5, no tap opens it.
			if (activity.imageAdapter.getRealCount() != 5
					&& activity.imageAdapter.getRealCount() == position) {
				Intent intent = new Intent();
				intent.putExtra("selected", activity.imageAdapter.getRealCount());
				intent.setClass(MyApplication.getInstance(),
						PicSelectActivity.class);
				// Request code 1 is shared with PublishTopicPhotoClickListener, so results from
				// both paths arrive with the same code.
				activity.startActivityForResult(intent, 1);

			}
		}
	}
}
