/*
 * Forwards a tap on one reply in a topic's nested list to the TopicAdapter's OnReplyListener. It
 * passes the topic, the tapped MyTopic_Item taken from the same list the nested adapter shows, and
 * the topic's row position. If no listener is set at tap time, the tap is ignored.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;

import java.util.List;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final TopicAdapter adapter;
    final MyTopic topic;
    final List topicItems;
    final int position;

    ReplyItemClickListener(TopicAdapter adapter, MyTopic topic, List topicItems, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.topicItems = topicItems;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (adapter.listener != null) {
            adapter.listener.onReply(topic, (MyTopic_Item)topicItems.get(index), position);
        }
    }
}
