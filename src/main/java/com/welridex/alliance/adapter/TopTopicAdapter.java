/*
 * Shows pinned sub-topics as rows with a pin label, title, author name and creation time. Rows are
 * reused through a holder kept in the view tag, and setItems swaps the list and redraws.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TopicSub;

import java.util.ArrayList;
import java.util.List;

public class TopTopicAdapter extends BaseAdapter {
	private Context context;
	private List<TopicSub> topics = new ArrayList<TopicSub>();

	public TopTopicAdapter(Context context, List<TopicSub> topics) {
		this.context = context;
		this.topics = topics;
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

	public void setItems(List<TopicSub> topics) {
		this.topics = topics;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopTopicHolder holder = null;
		if (view == null) {
			holder = new TopTopicHolder();
			view = View.inflate(context, R.layout.item_top_sub, null);
			holder.topText = (TextView) view.findViewById(R.id.tv_top);
			holder.titleText = (TextView) view.findViewById(R.id.tv_title);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		} else {
			holder = (TopTopicHolder) view.getTag();
		}
		TopicSub topicSub = topics.get(position);
		// Only category 4 gets the official pin label "官方置顶". Category 3 and every other value
		// fall back to the poster's pin label "楼主置顶".
		if (topicSub.getCategory() == 3) {
			holder.topText.setText("楼主置顶");
		} else if (topicSub.getCategory() == 4) {
			holder.topText.setText("官方置顶");
		} else {
			holder.topText.setText("楼主置顶");
		}
		holder.titleText.setText(topicSub.getTitle());
		holder.nameText.setText(topicSub.getName());
		// create_time is shown raw, with no formatting.
		holder.timeText.setText(topicSub.getCreate_time());

		return view;
	}

	class TopTopicHolder {
		TextView topText;
		TextView titleText;
		TextView nameText;
		TextView timeText;
	}
}
