/*
 * Click handler for liking the topic held in the clicked view's tag. Without a logged-in user it
 * shows the login prompt and a toast. Otherwise it sends the like through PraiseHelper.clickGood
 * and attaches a TopicInfo2LikeResultCallback to a new PraiseHelper instance.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.ToastHelper;

class TopicInfo2LikeClickListener implements View.OnClickListener {

    final TopicInfoActivity2 activity;

    TopicInfo2LikeClickListener(TopicInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.currentUser == null) {
            activity.showLoginPrompt(activity.getApplicationContext(), false);
            ToastHelper.show(activity.getApplicationContext(), "请登录");
        } else {
            // The view's tag must hold a Topic; any other object fails this cast.
            Topic topic = (Topic) v.getTag();
            PraiseHelper helper = new PraiseHelper();
            PraiseHelper.clickGood(activity.getApplicationContext(), topic.getTopic_id());
            helper.setListener(new TopicInfo2LikeResultCallback(this));
        }
    }
}
