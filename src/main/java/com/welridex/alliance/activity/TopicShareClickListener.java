/*
 * Routes the share target chosen in the popup: when qzone is true, first, second and the topic's
 * content go to shareToQzone, otherwise to shareToQQFriend. The two strings are passed through
 * untouched.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.widget.SharePopupWindow;

class TopicShareClickListener implements SharePopupWindow.IShareOnClickListener {

    final TopicInfoActivity activity;
    final String first;
    final String second;
    final Topic topic;

    TopicShareClickListener(TopicInfoActivity activity, String first, String second, Topic topic) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.topic = topic;
    }

    @Override
    public void onClick(View v, boolean qzone) {
        if (qzone) {
            activity.shareToQzone(first, second, topic.getContent());
        } else {
            activity.shareToQQFriend(first, second, topic.getContent());
        }
    }
}
