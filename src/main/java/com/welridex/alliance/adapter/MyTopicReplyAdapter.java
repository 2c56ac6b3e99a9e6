/*
 * Shows a fixed list of replies, each as a name line, a creation time and the content, and reuses
 * rows through a holder kept in the view tag.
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

public class MyTopicReplyAdapter extends BaseAdapter {
	private Context context;
	private List<MyTopic_Item> items = new ArrayList<MyTopic_Item>();

	public MyTopicReplyAdapter(Context context, List<MyTopic_Item> items) {
		this.context = context;
		// The list is kept as given, and there is no setter, so new data needs a new adapter.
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
		MyTopicReplyHolder holder = null;
		if (view == null) {
			holder = new MyTopicReplyHolder();
			view = View.inflate(context, R.layout.item_my_topic_sub, null);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time2);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.contentText = (TextView) view.findViewById(R.id.tv_comtent);
			view.setTag(holder);
		} else {
			holder = (MyTopicReplyHolder) view.getTag();
		}
		final MyTopic_Item item = items.get(position);

		// A reply to someone reads "username:回复atusername" with no trailing colon. Otherwise the
		// name is followed by a colon, and a null or empty name shows as "匿名:" (anonymous).
		if (item.getAtusername() != null && !item.getAtusername().equals("")) {
			holder.nameText.setText((item.getUsername() + ":回复" + item.getAtusername()));
		} else {
			holder.nameText.setText((item.getUsername() != null && !item.getUsername().equals("") ? item.getUsername()
					+ ":" : "匿名:"));
		}
		// create_time is shown as is, with no formatting.
		holder.timeText.setText(item.getCreate_time());
		holder.contentText.setText(item.getContent());
		return view;
	}

	class MyTopicReplyHolder {
		TextView timeText;
		TextView contentText;
		TextView nameText;
	}
}
