/*
 * List adapter for coupons that shows one placeholder row when the list is empty, and otherwise
 * fills price, expiry and minimum-spend text, choosing a background from state and amount.
 * getCount, getItemViewType and getViewTypeCount work together so placeholder and coupon rows
 * never share recycled views.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CouponBean;

public class CouponAdapter3 extends BaseListAdapter<CouponBean> {

	/** 2:无效的 */
	private int state;

	
	
	@Override
	public int getCount() {
		// Reports 1 for an empty list so the placeholder row is drawn; getItemViewType checks the
		// real count to tell that row apart.
		int count = super.getCount();
		return count == 0 ? 1 : count;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			if (convertView == null) {
				// The placeholder is inflated only once; a recycled placeholder view is returned
				// as it is.
				convertView = View.inflate(getContext2(), R.layout.slayout_error_nothing, null);
				convertView.findViewById(R.id.ll_error_nothing).setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		CouponHolder holder;
		if (convertView == null) {
			holder = new CouponHolder();
			convertView = View.inflate(getContext2(), R.layout.item_coupon_list, null);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.backgroundView = convertView.findViewById(R.id.fl_bg);
			convertView.setTag(holder);
		}else {
			holder = (CouponHolder) convertView.getTag();
		}
		CouponBean couponBean = getItemAt(position);
		holder.priceText.setText(couponBean.getAmount());
		holder.timeText.setText("有效期:" + couponBean.getOver_time());
		holder.descText.setText("满" + couponBean.getEnough_price() + "元即可使用");
		// Float.valueOf throws NumberFormatException for an amount that is not a number, and
		// nothing here catches it.
		float amount = Float.valueOf(couponBean.getAmount());
		// State 2 overrides any amount; otherwise amounts above 500, above 100 and the rest each
		// get their own drawable, e.g. 300 takes the middle branch and exactly 100 the last.
		if(state == 2){
			holder.backgroundView.setBackgroundResource(R.drawable.img_youhuijuan_shixiao);
		}else if(amount > 500){
			holder.backgroundView.setBackgroundResource(R.drawable.img_youhuijuan_5000);
		}else if(amount > 100){
			holder.backgroundView.setBackgroundResource(R.drawable.img_youhuijuan_500);
		}else{
			holder.backgroundView.setBackgroundResource(R.drawable.img_youhuijuan_50);
		}
		return convertView;
	}

	class CouponHolder {
		TextView priceText;
		TextView timeText;
		TextView descText;
		View backgroundView;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getCount() == 0 ? 1 : 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
