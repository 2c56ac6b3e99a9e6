/*
 * Binds TopicSub pinned posts to item_top_sub rows, showing a pin label chosen from the category,
 * the title, the author name and the create time. A ViewHolder in each row's tag avoids repeated
 * view lookups on recycled rows. The constructor supplies the list, and setData or addData change
 * it and refresh the list.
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

public class TopicItemAdapter extends BaseAdapter {
	private Context ctx;
	private List<TopicSub> data = new ArrayList<TopicSub>();

	/**
	 * Keeps the list by reference; it must be non-null, since getCount calls size on it.
	 */
	public TopicItemAdapter(Context ctx, List<TopicSub> data) {
		super();
		this.ctx = ctx;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<TopicSub> getData() {
		return data;
	}

	public void setData(List<TopicSub> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void addData(List<TopicSub> data) {
		// Appends into the current list, which may be the caller's own list from the constructor
		// or setData.
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder viewHolder;
		if (v == null) {
			viewHolder = new ViewHolder();
			v = View.inflate(ctx, R.layout.item_top_sub, null);
			viewHolder.tv_top = (TextView) v.findViewById(R.id.tv_top);
			viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
			viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) v.getTag();
		}
		TopicSub item = data.get(position);
		// Only category 4 shows 官方置顶; category 3 and every other value, such as 0, show 楼主置顶.
		if (item.getCategory() == 3) {
			viewHolder.tv_top.setText("楼主置顶");
		} else if (item.getCategory() == 4) {
			viewHolder.tv_top.setText("官方置顶");
		} else {
		    viewHolder.tv_top.setText("楼主置顶");
		}
		viewHolder.tv_title.setText(item.getTitle());
		viewHolder.tv_name.setText(item.getName());
		viewHolder.tv_time.setText(item.getCreate_time());
		return v;
	}

	/**
	 * Caches the four text views of one row.
	 */
	class ViewHolder {
		TextView tv_top, tv_title, tv_name, tv_time;
	}
}
