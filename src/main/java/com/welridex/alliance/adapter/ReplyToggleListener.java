/*
 * Toggles a topic's reply area when its reply button is tapped. It does nothing when the topic's
 * reply count is "" or "0". TopicAdapter.getView sets the initial visibility with the same test.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.welridex.alliance.entity.MyTopic;

class ReplyToggleListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final MyTopic topic;
    final LinearLayout replyLayout;

    ReplyToggleListener(TopicAdapter adapter, MyTopic topic, LinearLayout replyLayout) {
        this.adapter = adapter;
        this.topic = topic;
        this.replyLayout = replyLayout;
    }

    @Override
    public void onClick(View v) {
        String s = topic.getTopicnum();
        if (s.equals("") || s.equals("0")) {
            return;
        }
        // isShown is also false when an ancestor is hidden, and then this branch makes the area
        // visible.
        if (replyLayout.isShown()) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
        }
    }
}
