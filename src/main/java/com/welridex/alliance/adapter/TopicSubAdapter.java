/*
 * Binds a list of topic reply items to rows that show an author line, a creation time and the
 * content. The list given to the constructor or to setData is held by reference, so addData
 * appends into that same list object. Both mutators call notifyDataSetChanged so the list view
 * rebinds. getView inflates a row once, caches its three text views in a ViewHolder set as the
 * view tag, and reuses them when a recycled view comes back.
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

public class TopicSubAdapter extends BaseAdapter {
	private Context ctx;
	private List<MyTopic_Item> data = new ArrayList<MyTopic_Item>();

	public TopicSubAdapter(Context ctx,List<MyTopic_Item> data) {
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
		// The row position doubles as the item id.
		return position;
	}

	public List<MyTopic_Item> getData() {
		return data;
	}

	public void setData(List<MyTopic_Item> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	public void addData(List<MyTopic_Item> data) {
		this.data.addAll(data);
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View view_sub, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (view_sub == null) {
        	viewHolder = new ViewHolder();
        	view_sub = View.inflate(ctx, R.layout.item_my_topic_sub, null);
        	viewHolder.tv_time = (TextView) view_sub.findViewById(R.id.tv_time2);
        	viewHolder.tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
        	viewHolder.tv_comtent = (TextView) view_sub.findViewById(R.id.tv_comtent);
            view_sub.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) view_sub.getTag();
        }
        MyTopic_Item item = data.get(position);
		// A non-empty reply target gives "user:<reply marker>target" with no trailing colon.
		// Otherwise the username gets a colon, or a fixed anonymous label is used when the
		// username is null or empty.
		if(item.getAtusername()!=null && !item.getAtusername().equals("")){
			viewHolder.tv_name.setText(item.getUsername()+":回复"+item.getAtusername());
		}else{
			viewHolder.tv_name.setText((item.getUsername()==null || item.getUsername().equals("")) ? "匿名:" : item.getUsername()+":");
		}
		viewHolder.tv_time.setText(item.getCreate_time());
		viewHolder.tv_comtent.setText(item.getContent());
		return view_sub;
	}
	
	class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		TextView tv_comtent;
	}

}
