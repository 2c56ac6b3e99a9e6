/*
 * Maps the anonymous check box to the string flag activity.anonymous, "1" when checked and "0"
 * when cleared, so it keeps the activity's initial value until the first toggle.
 */
package com.welridex.alliance.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class PublishTopicVisibilityListener implements OnCheckedChangeListener {
	final PublishTopicActivity2 activity;

	PublishTopicVisibilityListener(PublishTopicActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.anonymous = "1";
		} else {
			activity.anonymous = "0";
		}
	}
}
