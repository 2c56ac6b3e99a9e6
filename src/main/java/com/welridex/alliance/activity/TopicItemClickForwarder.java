/*
 * Adapter reply listener that forwards the tapped topic, sub-item and position unchanged to
 * TopicInfoActivity.setReplyTarget, so the activity decides what the next reply answers.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.adapter.TopicAdapter;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;

class TopicItemClickForwarder implements TopicAdapter.OnReplyListener {

    final TopicInfoActivity activity;

    TopicItemClickForwarder(TopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(MyTopic myTopic, MyTopic_Item myTopic_item, int position) {
        activity.setReplyTarget(myTopic, myTopic_item, position);
    }
}
