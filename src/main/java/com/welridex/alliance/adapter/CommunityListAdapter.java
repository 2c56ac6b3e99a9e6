/*
 * Feeds an adapter view with community entries: setData replaces the backing list and addData
 * appends to it, each calling notifyDataSetChanged so the list redraws, and getView fills a
 * recycled row from the entry at that position, inflating with the application context from
 * UiUtils.
 */
package com.welridex.alliance.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
* @ClassName: CommunityListAdapter 
* @Description: 社区列表
 */
public class CommunityListAdapter extends BaseAdapter{
	private   List<CommunitList> data = new ArrayList<CommunitList>();
	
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
   public List<CommunitList> getData(){
	   return data;
   }
	public void setData(List<CommunitList> data){
		// Keeps the caller's list object itself, so a later addData appends into that same list;
		// passing null makes getCount throw.
		this.data = data;
		notifyDataSetChanged();	
	}
	public void addData(List<CommunitList> data){
		this.data.addAll(data);
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row looks up its views once and stores the holder as its tag; a recycled row
		// reuses that holder and skips findViewById.
		if(v==null){
			viewHolder=new ViewHolder();
		v = View.inflate(UiUtils.getInstance().getApplicationContext(), R.layout.item_community, null);
		viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
		viewHolder.tv_des = (TextView) v.findViewById(R.id.tv_des);
		viewHolder.iv_head = (ImageView) v.findViewById(R.id.iv_head);
		v.setTag(viewHolder);}
		else {
			viewHolder=(ViewHolder) v.getTag();
		}
		CommunitList item=data.get(position);
		if(!TextUtils.isEmpty(item.getImage())){
			ImageHelper.getInstance().displayImage(item.getImage(), viewHolder.iv_head);
		} else {
			// Clears the image so a recycled row does not keep the previous entry's picture when
			// this entry has none.
			viewHolder.iv_head.setImageDrawable(null);
		}
       viewHolder.tv_title.setText(item.getName());
       viewHolder.tv_des.setText(item.getDes());
		return v;
	}
	 class ViewHolder{
		TextView tv_title;
		TextView tv_des;
		ImageView iv_head;
	}
}
