/*
 * Launches the image viewer for TopicInfoActivity2, starting ImageViewActivity with info's big
 * images when they are present and non-empty, else with its image array, and the tapped position
 * under "extra_image".
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.myImageView.ImageViewActivity;

class TopicInfo2ImageClickListener implements View.OnClickListener {

    final TopicInfoActivity2 activity;
    final int position;

    TopicInfo2ImageClickListener(TopicInfoActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the intent's target is built from the application context; the launch itself goes
        // through the activity.
        Intent intent = new Intent(activity.getApplicationContext(), ImageViewActivity.class);
        if (activity.info.getBigimgsArray() != null && activity.info.getBigimgsArray().length > 0) {
            intent.putExtra("data", activity.info.getBigimgsArray()).putExtra("extra_image", position);
        } else
            intent.putExtra("data", activity.info.getImageArray()).putExtra("extra_image", position);
        activity.startActivity(intent);
    }
}
