/*
 * Tapping a comment row in TopicCommentInfoActivity puts the screen into reply mode. It sets
 * replying, stores the tapped MyTopic_Item as replyItem and shows "@" plus that user's name as the
 * message input hint.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.MyTopic_Item;

class TopicCommentItemClickListener implements AdapterView.OnItemClickListener {
    final TopicCommentInfoActivity activity;

    TopicCommentItemClickListener(TopicCommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.replying = true;
        activity.replyItem = (MyTopic_Item) activity.topic.getTopiclist().get(position);
        activity.messageInput.setHint("@" + activity.replyItem.getUsername());
    }
}
