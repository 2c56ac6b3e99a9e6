/*
 * Shows coupons from the MyBaseAdapter data, or a single empty-state row when that data is empty.
 * getCount reports 1 for an empty list and getItemViewType returns 1 in exactly that case, so
 * getView inflates the empty layout instead of a coupon row. The two view types keep recycled
 * views of one kind from being handed to the other. setType chooses the background: type 2 uses
 * one fixed image, and any other type picks one of three by the coupon amount.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.CouponBean;

public class CouponListAdapter extends MyBaseAdapter<CouponBean>{
	private int type;

	public void setType(int type) {
		this.type = type;
	}
	@Override
	public int getCount() {
		// Returns 1 with no data so that the empty-state row gets drawn.
		return super.getCount() == 0 ? 1 : super.getCount();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			if (convertView == null) {
				convertView = View.inflate(getContext(),
						R.layout.slayout_error_nothing, null);
				// Visibility is set only on first inflation; a recycled type-1 view already has
				// it.
				convertView.findViewById(R.id.ll_error_nothing).setVisibility(
						View.VISIBLE);
			}
		} else {
			Handler handler = null;
			if (convertView == null) {
				handler = new Handler();
				convertView = View.inflate(getContext(),
						R.layout.item_coupon_list, null);
				handler.price = (TextView) convertView
						.findViewById(R.id.tv_price);
				handler.time = (TextView) convertView.findViewById(R.id.tv_time);
				handler.desc = (TextView) convertView.findViewById(R.id.tv_desc);
				handler.fl_bg=convertView.findViewById(R.id.fl_bg);
				convertView.setTag(handler);
			} else {
				handler = (Handler) convertView.getTag();
			}
			CouponBean bean = getData(position);
			handler.price.setText(bean.getAmount());
			handler.time.setText("有效期:" + bean.getOver_time());
			handler.desc.setText("满"+bean.getEnough_price()+"元即可使用");
			// Parses the amount, not the enough price, to choose the background; text that is not
			// a number makes Float.valueOf throw.
			float enough_price=Float.valueOf(bean.getAmount());
			if(type==2){
				handler.fl_bg.setBackgroundResource(R.drawable.img_youhuijuan_shixiao);
			}else{
				// Thresholds are exclusive: 600 picks the 5000 image, exactly 500 or 200 picks the
				// 500 image, and 100 or less picks the 50 image.
				if(enough_price>500){
					handler.fl_bg.setBackgroundResource(R.drawable.img_youhuijuan_5000);
				}else if(enough_price>100){
					handler.fl_bg.setBackgroundResource(R.drawable.img_youhuijuan_500);
				}else{ 
					handler.fl_bg.setBackgroundResource(R.drawable.img_youhuijuan_50);
				}
			

			}
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getCount() == 0 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is a coupon row and type 1 is the empty-state row.
		return 2;
	}

	class Handler {
		TextView price;
		TextView time;
		TextView desc;
		View fl_bg;
	}
}
