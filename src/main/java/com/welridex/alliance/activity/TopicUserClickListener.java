/*
 * Opens UserDetailActivity for the topic's author, reusing the activity's own intent object with
 * "userId" set to the author's id.
 */
package com.welridex.alliance.activity;

import android.view.View;

class TopicUserClickListener implements View.OnClickListener {

    final TopicInfoActivity activity;

    TopicUserClickListener(TopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the shared intent is retargeted, any extras it already carries travel along too.
        activity.intent.setClass(activity, UserDetailActivity.class);
        activity.intent.putExtra("userId", activity.topic.getUser_id());
        activity.startActivity(activity.intent);
    }
}
