/*
 * List adapter showing one selectable chip per ProductSpecModel, with a single selected index that
 * starts at 0. getView binds each name, records its TextView in a position-keyed map, and paints
 * the chip as selected or normal from that index. A tap updates the index, writes the chosen name
 * into the external TextView given at construction, using one of two labels picked by isGuige, and
 * repaints every chip in the map so only the tapped one is highlighted.
 */
package com.welridex.alliance.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.ShopProductModel;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MainSexangleAdapter extends CustomAdapter{

	private List<ShopProductModel.ProductSpecModel> list;
	private LayoutInflater inflater;
	private TextView textview = null;
	/**
	 * Views bound so far, keyed by position, so a tap can reset the other chips' backgrounds
	 * directly without rebinding the list.
	 */
	WeakHashMap<Integer, TextView> map = new WeakHashMap<Integer, TextView>();
	private Context con;
	private int selected = 0;
	boolean isGuige;	
	
	public MainSexangleAdapter(Context con,List<ShopProductModel.ProductSpecModel> listData,TextView textview,
			boolean isGuige) {
		super();
		this.con = con;
		list=listData;
		this.textview = textview;
		this.isGuige = isGuige;
		inflater=LayoutInflater.from(con);
	}
	@Override
	public int getCount() {
		// list must be non-null; the constructor stores it as given with no check.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder{
		public TextView tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder ;
		if (convertView == null) {
			holder =new ViewHolder();
			convertView=inflater.inflate(R.layout.auto_adapter, null);
			holder.tv=(TextView) convertView.findViewById(R.id.adapter_text);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final ShopProductModel.ProductSpecModel dbEntity = list.get(position);
		// Captured as final so the click listener made for this binding remembers its row; when
		// the holder's view is rebound to another row, that binding replaces the listener.
		final int pos = position;
			String channelName = dbEntity.getName();
			final TextView tv=holder.tv;
			tv.setText(channelName);
			map.put(position, tv);
			// The selected position is shown as selected when bound. Other positions get the
			// normal background.
			if(position==selected){
				tv.setBackgroundResource(R.drawable.info09_3_content_cho_h);
			}else{
				tv.setBackgroundResource(R.drawable.info09_3_content_cho_n);
			}
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Storing the index keeps the highlight right when rows are rebound after
					// scrolling, since getView repaints from selected.
					selected = pos;
					if(isGuige){
						seGuiGetText(dbEntity.getName());
					}else{
						seColorText(dbEntity.getName());
					}
					
					// Matches by view identity: the tapped view gets the selected background, and
					// every other mapped view gets the normal one.
					for (Map.Entry<Integer, TextView> entry : map.entrySet()) {
						 if (tv.equals(entry.getValue())) {
							 tv.setBackgroundResource(R.drawable.info09_3_content_cho_h);
						 }else{
							 entry.getValue().setBackgroundResource(R.drawable.info09_3_content_cho_n);
						 }
					}
					
				}
			});
		return convertView;
	}
	/**
	 * Overwrites the external summary view with a fixed label followed by the chosen name;
	 * seColorText does the same with the other label.
	 */
	final void seGuiGetText(String cates){
		textview.setText("规格 ："+cates);
	}
	final void seColorText(String cates){
		textview.setText("颜色 ："+cates);
	}
}
