/*
 * Like-button handler for TopicInfoActivity: a logged-out user only gets a toast, with no login
 * prompt, while a logged-in user sends a like for the Topic stored in the view's tag and attaches
 * TopicLikeResultCallback to a new PraiseHelper.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.ToastHelper;

class TopicLikeClickListener implements View.OnClickListener {

    final TopicInfoActivity activity;

    TopicLikeClickListener(TopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.currentUser == null) {
            ToastHelper.show(activity.getApplicationContext(), "请登录");
        } else {
            Topic topic = (Topic) v.getTag();
            PraiseHelper helper = new PraiseHelper();
            PraiseHelper.clickGood(activity.getApplicationContext(), topic.getTopic_id());
            helper.setListener(new TopicLikeResultCallback(this));
        }
    }
}
