/*
 * Opens ImageViewActivity on the image at position, passing the topic's large-image array when it
 * has at least one entry and the regular image array otherwise.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.myImageView.ImageViewActivity;

class TopicImageClickListener implements View.OnClickListener {

    final TopicInfoActivity activity;
    final int position;

    TopicImageClickListener(TopicInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        // A null array and an empty array both fall back: an empty big-image array with position 2
        // sends getImageArray() and index 2.
        if (activity.topic.getBigimgsArray() != null && activity.topic.getBigimgsArray().length > 0) {
            intent.putExtra("data", activity.topic.getBigimgsArray()).putExtra("extra_image", position);
        } else
            intent.putExtra("data", activity.topic.getImageArray()).putExtra("extra_image", position);
        activity.startActivity(intent);
    }
}
