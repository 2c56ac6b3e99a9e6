/*
 * Shows a fixed list of replies as a name line and content, and reuses rows through a holder.
 * MyTopicAdapter2 gives it at most two replies per topic.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyTopic_Item;

import java.util.ArrayList;
import java.util.List;

public class TopicReplyAdapter extends BaseAdapter {
	private Context context;
	private List<MyTopic_Item> items = new ArrayList<MyTopic_Item>();

	public TopicReplyAdapter(Context context, List<MyTopic_Item> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopicReplyHolder holder = null;
		if (view == null) {
			holder = new TopicReplyHolder();
			// These rows have no time field, unlike those of MyTopicReplyAdapter.
			view = View.inflate(context, R.layout.item_my_topic_sub2, null);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.contentText = (TextView) view.findViewById(R.id.tv_comtent);
			view.setTag(holder);
		} else {
			holder = (TopicReplyHolder) view.getTag();
		}
		final MyTopic_Item item = items.get(position);

		// A reply to someone reads "username:回复atusername:" with a trailing colon. Otherwise the
		// name plus a colon is shown, or "匿名:" when the name is null or empty.
		if (item.getAtusername() != null && !item.getAtusername().equals("")) {
			holder.nameText.setText((item.getUsername() + ":回复" + item.getAtusername() + ":"));
		} else {
			holder.nameText.setText((item.getUsername() != null && !item.getUsername().equals("") ? item.getUsername()
					+ ":" : "匿名:"));
		}
		holder.contentText.setText(item.getContent());
		return view;
	}

	class TopicReplyHolder {
		TextView nameText;
		TextView contentText;
	}
}
