/*
 * Spec-picker adapter built from a ShopProductModel's topic list, which reports each choice both
 * to preferences and to a registered onTopicDetailsOnclickListener. A tap, and also every binding
 * of position 0, stores the row's spec_id under the model's specname key, sends the listener a
 * price picked by the model's type together with the spec_id and has_price flag, then highlights
 * that chip and resets every other mapped chip. Because the position-0 branch fires from getView,
 * setListener must be called before the list is first laid out.
 */
package com.welridex.alliance.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.util.PreferenceUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MainSexangleAdapter2 extends CustomAdapter{

	private List<ShopProductModel.ProductSpecModel> list;
	private LayoutInflater inflater;
	WeakHashMap<Integer, TextView> map = new WeakHashMap<Integer, TextView>();
	Context con;
	ShopProductModel productModel;
	onTopicDetailsOnclickListener listener;
	

	public interface onTopicDetailsOnclickListener{
		void onGetToipicListener(String price,String spec_id,int hasPrice);;
	}

	public void setListener(onTopicDetailsOnclickListener listener) {
		this.listener = listener;
	}

	public MainSexangleAdapter2(Context con,ShopProductModel listData) {
		super();
		this.con = con;
		list=listData.getTopiclist();
		productModel = listData; 
		inflater=LayoutInflater.from(con);
	}
	@Override
	public int getCount() {
		// A model without a topic list gives zero rows, the same as an empty list.
		if(list==null){
			return 0;
		}else if(list.size()==0){
			return 0;
		}else{
			return list.size();
		}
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
			// Inflating against parent with attachToRoot false keeps the row's XML layout params
			// while leaving attachment to the list.
			convertView=inflater.inflate(R.layout.auto_adapter, parent, false);
			holder.tv=(TextView) convertView.findViewById(R.id.adapter_text); 
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final ShopProductModel.ProductSpecModel dbEntity = list.get(position);
		final TextView tv=holder.tv;
		tv.setText(dbEntity.getName());
		map.put(position, tv);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (Map.Entry<Integer, TextView> entry : map.entrySet()) {
					if (tv.equals(entry.getValue())) {
						PreferenceUtils.putValue(con, productModel.getSpecname(),dbEntity.getSpec_id());
						// Type 1 sends the gold price and any other type sends the real price; for
						// example, type=2 sends getReal_price().
						listener.onGetToipicListener(productModel.type==1?dbEntity.getGold_price():dbEntity.getReal_price(),dbEntity.getSpec_id(),dbEntity.getHas_price());
						tv.setBackgroundResource(R.drawable.info09_3_content_cho_h);
					}else{
						entry.getValue().setBackgroundResource(R.drawable.info09_3_content_cho_n);
					}
				} 

			}
		});
		// Binding row 0 repeats the tap logic, so the first spec is chosen by default. getView
		// runs again whenever row 0 is rebound, for example when it scrolls back into view, and
		// each time the default is applied again and the preference and listener are updated
		// again.
		if(position==0){
			// Row 0 was put in the map just above, so its view matches here and every other mapped
			// view is reset.
			for (Map.Entry<Integer, TextView> entry : map.entrySet()) {
				if (tv.equals(entry.getValue())) {
					PreferenceUtils.putValue(con, productModel.getSpecname(),dbEntity.getSpec_id());
					listener.onGetToipicListener(productModel.type==1?dbEntity.getGold_price():dbEntity.getReal_price(),dbEntity.getSpec_id(),dbEntity.getHas_price());
					tv.setBackgroundResource(R.drawable.info09_3_content_cho_h);
				}else{
					entry.getValue().setBackgroundResource(R.drawable.info09_3_content_cho_n);
				}
			} 
		}
		return convertView;
	}
}
