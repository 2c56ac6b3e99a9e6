/*
 * Feeds a list of TixianBean records into rows inflated from item_tixian2_list, and shows one
 * centred placeholder TextView when the list is empty. getCount, getItemViewType and getView work
 * together: an empty list is reported as one row, that lone row is typed 1, and getView builds the
 * plain text view for type 1 and a holder-backed row for type 0.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TixianBean;
import com.welridex.alliance.util.UiUtils;

public class Tixian2Adapter extends MyBaseAdapter<TixianBean>{

	@Override
	public int getCount() {
		int count = super.getCount();
		// Reporting one row for an empty list is what makes the placeholder appear; getView never
		// calls getData for that row.
		if(count == 0) {
			count = 1;
		}
		return count;
	}
	/**
	 * 0：正常view  1：提醒view
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Goes by the real item count rather than by position, so every position is type 1 when
		// the list is empty and type 0 otherwise.
		int count = super.getCount();
		if(count == 0) {
			return 1;
		} else {
			return 0;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(this.getItemViewType(position) == 1) {
			// Keeping two view types stops a recycled placeholder from reaching the row branch,
			// whose getTag would not hold a Holder.
			if(convertView == null) {
				TextView view = new TextView(getContext());
				convertView = view;
				view.setGravity(Gravity.CENTER);
				int dp2px = UiUtils.getInstance().dp2px(20);
				view.setPadding(dp2px, dp2px, dp2px, dp2px);
				view.setTextColor(Color.BLACK);
				view.setText("没有任何提现记录"); 
			} else {
				convertView = (TextView) convertView;
			}
		} else {
			Holder holder;
			if(convertView == null)
			{
				holder = new Holder();
				convertView = View.inflate(MyApplication.getInstance(), R.layout.item_tixian2_list,null);
				holder.tv_bank=(TextView)convertView.findViewById(R.id.tv_bank);
				holder.tv_money=(TextView)convertView.findViewById(R.id.tv_money);
				holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
				holder.tv_state=(TextView)convertView.findViewById(R.id.tv_state);
				holder.tv_num=(TextView)convertView.findViewById(R.id.tv_num);
				holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
				convertView.setTag(holder);
			}else{
				holder=(Holder)convertView.getTag();
			}
			// Child views are looked up once per inflated row and kept in the tag; every field is
			// rewritten on each bind, so a recycled row shows nothing from its previous item.
			TixianBean item = getData(position);
			holder.tv_bank.setText(item.getBankname());
			holder.tv_money.setText("￥"+item.getAmount());
			holder.tv_time.setText(item.getCreatetime());
			holder.tv_state.setText(item.getStatus());
			holder.tv_num.setText("流水号:"+item.getCash_no());
			holder.tv_address.setText(item.getAccount());
			
		}
		return convertView;
	}
	
	class Holder
	{
		TextView tv_bank,tv_money,tv_time,tv_state,tv_num,tv_address;
	}
}
