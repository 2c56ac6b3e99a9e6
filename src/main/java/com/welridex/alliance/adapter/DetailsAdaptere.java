/*
 * Lists a product's specifications, one row per ShopProductModel, each holding the spec name and a
 * nested CustomListView served by a new MainSexangleAdapter2. When that adapter calls back
 * onGetToipicListener, the price shown in tv_type becomes either the original or the callback's
 * price. The values stored in PreferenceUtils under every spec name bound so far are then joined
 * into a key, and that key is looked up in the inventory map filled by setData_inven to show
 * stock. The three TextViews belong to the caller and are written directly. setData_inven must run
 * before a callback for the stock to read other than 0, and the optional onGetCount listener is
 * told last.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.widget.listview.CustomListView;
import com.welridex.alliance.widget.listview.MainSexangleAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailsAdaptere extends BaseAdapter implements MainSexangleAdapter2.onTopicDetailsOnclickListener{
	//根据商品规格加载不同的列表
	private LayoutInflater inflater;
	private List<ShopProductModel> data;
	private Context context;
	/**
	 * Spec names in first-bind order; the LinkedHashSet drops repeats and keeps the order of the
	 * joined key stable.
	 */
	private Set<String> type;
	private TextView tv_type, tv_kucun, tv_content;
	/** 原价格 **/
	private String price_org;
	private MainSexangleAdapter2 adapter;
	private List<Inventory> data_inven = new ArrayList<Inventory>();
	/**
	 * Maps a specification string to its stock count as text, filled by addKucun.
	 */
	Map map = new HashMap();
	public  interface onGetCount{
		void getCout(String price,String kucun);
	}
	private onGetCount onGetCount=null;
	/**
	 * Handed to each model through setType in getView; the shorter constructor passes 0.
	 */
	private int myType = 0;
	public DetailsAdaptere(Context context,List<ShopProductModel> data
			,TextView tv_type,TextView tv_kucun,TextView tv_content, String price_org,int type) {
		this.context=context;
		this.data=data;
		inflater=LayoutInflater.from(context);
		this.type=new LinkedHashSet<>();
		this.tv_type=tv_type;
		this.tv_kucun=tv_kucun;
		this.tv_content=tv_content;
		this.price_org=price_org;
		this.myType = type;
		String toWef = NumberFormatUtils.towString(price_org);
		SpannableString sp = new SpannableString(toWef);
		// Draws the last two characters of the formatted price at 10sp; a formatted string shorter
		// than two characters makes setSpan throw.
		sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 10)),
				toWef.length() - 2, toWef.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_type.setText(sp);
	}
	
	public DetailsAdaptere(Context context,List<ShopProductModel> data
			,TextView tv_type,TextView tv_kucun,TextView tv_content, String price_org) {
		this(context,data,tv_type,tv_kucun,tv_content,price_org,0);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_details,parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_details);
			viewHolder.lv = (CustomListView) convertView.findViewById(R.id.details_sexangleView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ShopProductModel modle=data.get(position);
		if (modle!=null) {
			// Spec names are collected only as rows are bound, so getType and getSelectStr see
			// only specs whose rows have been drawn.
			type.add(modle.getSpecname());
			viewHolder.tv.setText(modle.getSpecname());
			viewHolder.lv.setDividerHeight(10);
			viewHolder.lv.setDividerWidth(10);
			modle.setType(myType);
			
			// A new option adapter is built on every bind, and the adapter field keeps only the
			// latest one.
			adapter=new MainSexangleAdapter2(context, modle);
			adapter.setListener(this);
			viewHolder.lv.setAdapter(adapter);
			
			
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv;
		CustomListView lv;
	}
	//对外提供一个获取类型的方法
	public Set<String> getType() {
		return type;
	}

	@Override
	public void onGetToipicListener(String price, String kucun, int has_price) {
		// A has_price of 0 falls back to the original price given to the constructor; any other
		// value shows the callback's price.
		if(has_price == 0){
			String toWef = NumberFormatUtils.towString(price_org);
			SpannableString sp = new SpannableString(toWef);
			sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 10)),
					toWef.length() - 2, toWef.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_type.setText(sp);
		}else{

			String toWef = NumberFormatUtils.towString(price);
			SpannableString sp = new SpannableString(toWef);
			sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 10)),
					toWef.length() - 2, toWef.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_type.setText(sp);
		}
		String str = getSelectStr(context);
		LogUtil.i("myTest",str);
		// Stock comes from the joined key rather than the kucun argument; a key with no entry
		// shows 0.
		tv_kucun.setText("库存:" + getKucun(str));
		tv_content.setText("1");
		if(onGetCount!=null){
			onGetCount.getCout(price,kucun);
		}
	}

	
	public List<Inventory> getData_inven() {
		return data_inven;
	}

	public void setData_inven(List<Inventory> data_inven) {
		// Adds the new entries to the map without clearing it, so specifications from an earlier
		// list stay unless overwritten.
		this.data_inven = data_inven;
		addKucun();
	}
	
	private void addKucun(){
		for(Inventory item : data_inven){
			int count = item.getCount();
			String specification = item.getSpecification();
			// When specifications repeat, the last count wins.
			map.put(specification, count + "");
		}
	}
	
	public String getKucun(String id){
		String kucun = (String) map.get(id);
		// A missing or empty entry is reported as "0".
		if(kucun == null || kucun.equals("")){
			kucun = "0";
		}
		return kucun;
	}
	
	/**
	 * The result joins the value saved in PreferenceUtils under each spec name, in the order the
	 * rows were first bound. substring(1) drops the leading comma, and it throws if no spec name
	 * has been bound yet.
	 */
	private String getSelectStr(Context context) {
		StringBuffer sb = new StringBuffer();
		for(String type: getType()){
			sb.append(",");
			sb.append((String) PreferenceUtils.getValue(context, type, ""));
		}
		return sb.toString().substring(1);
	}

	public void setOnGetCount(DetailsAdaptere.onGetCount onGetCount) {
		this.onGetCount = onGetCount;
	}
	
}
