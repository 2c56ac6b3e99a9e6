/*
 * Binds topics to rows that show the author, content, counts, floor number, relative time and up
 * to two replies. getView reuses rows through a holder kept in the view tag and nests a
 * TopicReplyAdapter in a non-scrolling list for the replies. An avatar tap goes to
 * MyTopicAvatarClickListener, which uses this adapter's context and its single Intent to open the
 * author's details.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MyTopicAdapter2 extends BaseAdapter {
	Context context;

	private List<MyTopic> topics = new ArrayList<MyTopic>();
	/**
	 * Shared by every avatar listener; each click overwrites its class, flags and userId extra
	 * before starting it.
	 */
	Intent intent = new Intent();

	public MyTopicAdapter2(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list by reference and redraws at once.
	 */
	public void setTopics(List<MyTopic> topics) {
		this.topics = topics;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		MyTopicHolder holder = null;
		if (view == null) {
			holder = new MyTopicHolder();
			// Inflated from the top activity given by AppActivityManager, not from the stored
			// context.
			view = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_topic_info2, null);
			holder.contentText = (TextView) view.findViewById(R.id.tv_content);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			holder.topText = (TextView) view.findViewById(R.id.tv_top);
			holder.floorText = (TextView) view.findViewById(R.id.tv_lou);
			holder.moreText = (TextView) view.findViewById(R.id.tv_more);
			holder.commentText = (TextView) view.findViewById(R.id.tv_comment);
			holder.line = (View) view.findViewById(R.id.v_line);
			holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
			holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
			holder.listView = (NoScrollListView) view.findViewById(R.id.lv);
			view.setTag(holder);
		} else {
			holder = (MyTopicHolder) view.getTag();
		}
		// Every holder field is set on each bind, so a recycled row keeps nothing from its
		// previous topic.
		final MyTopic topic = topics.get(position);
		// 设置用户名
		holder.nameText.setText(topic.getUsername() != null && !topic.getUsername().equals("") ? topic.getUsername() : "匿名");
		// 设置内容
		holder.contentText.setText(topic.getContent());
		// 设置评论
		holder.commentText.setText(
				topic.getTopicnum() != null && !topic.getTopicnum().equals("") && !topic.getTopicnum().equals("0") ?
						"" + topic.getTopicnum() : "评论");
		// 设置赞
		holder.topText.setText(topic.getGoodnum() == 0 ? "点赞" : topic.getGoodnum() + "");
		// 设置楼层
		holder.floorText.setText((position + 1) + "F");
		// 头像
		if (!TextUtils.isEmpty(topic.getImage_url())) {
			ImageLoader.getInstance().displayWithPlaceholder(topic.getImage_url(), holder.headImage,
					R.drawable.ic_head_sex1);
		} else {
			holder.headImage.setImageResource(R.drawable.ic_head_sex1);
		}
		// 设置性别
		if (topic != null && topic.getGender() != null && topic.getGender().equals("0")) {
			// Only gender "0" gets the woman icon; null or any other value gets the man icon.
			holder.sexIcon.setImageResource(R.drawable.commod01_content_icon_woman);
		} else {
			holder.sexIcon.setImageResource(R.drawable.commod01_content_icon_man);
		}
		// 设置查看更多内容
		if (topic.getTopiclist() != null && topic.getTopiclist().size() != 0) {
			// The more link and its divider show together, and only when the topic has at least
			// one reply.
			holder.moreText.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.moreText.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
		}
		// 时间相差
		String date = Long.toString(topic.getCreateDate().getTime());
		// createDate is passed to DateUtils.getTimeAgo as its millisecond value written as a
		// string.
		holder.timeText.setText(DateUtils.getTimeAgo(date));

		// A null reply list becomes an empty one, so the nested adapter always gets a list.
		List<MyTopic_Item> topiclist = topic.getTopiclist() != null ? topic.getTopiclist() : new ArrayList<MyTopic_Item>();
		// With five replies, subList(0, 2) passes only items 0 and 1; lists of zero or one reply
		// are passed whole.
		if (topiclist.size() >= 2) {
			holder.listView.setAdapter(new TopicReplyAdapter(context, topiclist.subList(0, 2)));
		} else {
			holder.listView.setAdapter(new TopicReplyAdapter(context, topiclist));
		}

		// A new listener on each bind ties the click to this row's current topic rather than the
		// one the recycled view last showed.
		holder.headImage.setOnClickListener(new MyTopicAvatarClickListener(this, topic));
		return view;
	}

	class MyTopicHolder {
		ImageView headImage;
		TextView topText;
		TextView nameText;
		TextView contentText;
		TextView timeText;
		TextView floorText;
		TextView moreText;
		TextView commentText;
		View line;
		ImageView sexIcon;
		NoScrollListView listView;
	}
}
