/*
 * Lists forum topics with author, avatar, gender icon, floor number, reply count and a nested
 * reply list. It routes three kinds of taps to helper classes. Reply items go through
 * ReplyItemClickListener to the registered OnReplyListener. The reply button goes to
 * ReplyToggleListener, and the avatar to UserAvatarClickListener. The intent and context fields
 * are package-visible because UserAvatarClickListener fills and starts that one shared Intent.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter {
    /**
     * A single Intent reused for every avatar tap. Each tap overwrites its class, flags and userId
     * extra before starting it.
     */
    Intent intent = new Intent();

    private List<MyTopic> topics = new ArrayList<MyTopic>();
    Context context;

    public TopicAdapter(Context context, List<MyTopic> topics) {
        super();
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Swaps in the caller's list reference without copying, then redraws.
     */
    public void setTopics(List<MyTopic> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * Read by ReplyItemClickListener at tap time, so it may be set after rows are bound. While it
     * is null, reply taps do nothing.
     */
    public OnReplyListener listener;

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }

    public interface OnReplyListener {
        void onReply(MyTopic topic, MyTopic_Item item, int position);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_topic_info, null);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.top = (TextView) convertView.findViewById(R.id.tv_top);
            holder.replyButton = (TextView) convertView.findViewById(R.id.tv_ckhf);
            holder.floor = (TextView) convertView.findViewById(R.id.tv_lou);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ly_add);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.replyList = (NoScrollListView) convertView.findViewById(R.id.lv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LinearLayout replyLayout = holder.replyLayout;
        final MyTopic topic = topics.get(i);
        holder.content.setText(topic.getContent());
        holder.name.setText(topic.getUsername());
        holder.time.setText(topic.getCreate_time());
        holder.top.setText(topic.getTopicnum() + "");
        // Floor numbers count from 1, so position 0 shows as floor 1.
        holder.floor.setText((i + 1) + "楼");
        // With an empty image URL the recycled avatar is cleared.
        if (!TextUtils.isEmpty(topic.getImage_url())) {
            ImageLoader.getInstance().display(topic.getImage_url(), holder.head);
        } else {
            holder.head.setImageDrawable(null);
        }
        // Gender "0" selects the woman icon; null or any other value selects the man icon.
        if (topic != null && topic.getGender() != null && topic.getGender().equals("0")) {
            holder.sex.setImageResource(R.drawable.info01_content_sex_woman);
        } else {
            holder.sex.setImageResource(R.drawable.info01_content_sex_man);
        }

        // topicnum must be non-null. Topics without replies hide the reply area; others show it.
        String s = topic.getTopicnum();
        if (s.equals("") || s.equals("0")) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
        }
        // A missing reply list becomes an empty one, so the nested adapter and the click listener
        // never get null. Both share this one list object, so a tapped index maps to the reply
        // that was displayed.
        List<MyTopic_Item> topicItems = topic.getTopiclist() != null ? topic.getTopiclist() : new ArrayList<MyTopic_Item>();
        // A new nested adapter is built on each bind, so a recycled row never shows the previous
        // topic's replies.
        holder.replyList
            .setAdapter(new MyTopicReplyAdapter(context, topicItems));
        // Each listener captures this row's topic and position at bind time.
        holder.replyList.setOnItemClickListener(new ReplyItemClickListener(this, topic, topicItems, i));
        holder.replyButton
            .setOnClickListener(

                new ReplyToggleListener(this, topic, replyLayout)
            );
        holder.head.setOnClickListener(

            new UserAvatarClickListener(this, topic)

        );

        return convertView;
    }

    class ViewHolder {
        TextView content;
        TextView name;
        TextView time;
        TextView top;
        TextView replyButton;
        TextView floor;
        ImageView head;
        LinearLayout replyLayout;
        ImageView sex;
        NoScrollListView replyList;
    }
}
