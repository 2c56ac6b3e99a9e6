/*
 * Keeps activity.currentCommunity in step with the spinner. Each selection takes the entry at the
 * same index in the static topicCommunities list, whose forum id the save callback reads later.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class PublishTopicSpinnerListener implements OnItemSelectedListener {
	final PublishTopicActivity2 activity;

	PublishTopicSpinnerListener(PublishTopicActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position must be a valid index into topicCommunities, so the spinner's items have to
		// line up with that list index for index.
		activity.currentCommunity = PublishTopicActivity2.topicCommunities.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
