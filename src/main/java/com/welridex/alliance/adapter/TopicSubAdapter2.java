/*
 * Binds topic reply items to compact rows that hold only the author line and the content, with no
 * time field. The held list is the caller's list by reference: setData swaps it and addData
 * appends into it, each followed by notifyDataSetChanged. Row views are inflated once, and their
 * two text views are cached in a ViewHolder stored as the view tag.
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

public class TopicSubAdapter2 extends BaseAdapter {
	private Context ctx;
	private List<MyTopic_Item> data = new ArrayList<MyTopic_Item>();

	public TopicSubAdapter2(Context ctx,List<MyTopic_Item> data) {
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
        	view_sub = View.inflate(ctx, R.layout.item_my_topic_sub2, null);
        	viewHolder.tv_name = (TextView) view_sub.findViewById(R.id.tv_name);
        	viewHolder.tv_comtent = (TextView) view_sub.findViewById(R.id.tv_comtent);
            view_sub.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) view_sub.getTag();
        }
        MyTopic_Item item = data.get(position);
		// Unlike the timed variant, the reply form also ends with a colon, e.g. user "a" replying
		// to "b" gives "a:<reply marker>b:".
		if(item.getAtusername()!=null && !item.getAtusername().equals("")){
			viewHolder.tv_name.setText(item.getUsername()+":回复"+item.getAtusername()+":");
		}else{
			// A null or empty username falls back to the fixed anonymous label.
			viewHolder.tv_name.setText((item.getUsername()==null || item.getUsername().equals("")) ? "匿名:" : item.getUsername()+":");
		}
		viewHolder.tv_comtent.setText(item.getContent());
		return view_sub;
	}
	
	class ViewHolder {
		TextView tv_name;
		TextView tv_comtent;
	}

}
