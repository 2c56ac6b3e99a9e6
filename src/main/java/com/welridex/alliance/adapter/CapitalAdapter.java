/*
 * Lists a user's money records, and shows a single centered message row when there are none. Empty
 * data is reported as one row of view type 1. Otherwise every row is type 0 and is bound from its
 * UserMoneyBean through a Holder cached as the view's tag.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.util.UiUtils;

public class CapitalAdapter extends MyBaseAdapter<UserMoneyBean> {

	@Override
	public int getCount() {
		// With no records one row is still reported, so the list shows the placeholder instead of
		// nothing.
		int superCount = super.getCount();
		return superCount == 0 ? 1 : superCount;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends only on whether the data is empty, not on position, so all rows share
		// one type at any moment.
		return super.getCount() == 0 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			TextView tv = null;
			if (convertView == null) {
				tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER);
				int dp2px = UiUtils.getInstance().dp2px(20);
				tv.setPadding(dp2px, dp2px, dp2px, dp2px);
				tv.setTextColor(Color.BLACK);
				tv.setText("没有任何交易记录");
				convertView = tv;
			} else {
				tv = (TextView) convertView;
			}
		} else {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(MyApplication.getInstance(), R.layout.slayout_shouru_list_item, null);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
				holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
				holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			UserMoneyBean data = getData(position);
			// A space in the creation time becomes a line break, so a date and time separated by a
			// space show on two lines.
			holder.tv_time.setText(data.getCreate_time().replace(" ", "\n"));
			// A missing amount shows as "0" and counts as income.
			String money = data.getAmount() == null ? "0" : data.getAmount();
			try {
				// Any minus sign in the amount text picks the expense icon and green text;
				// otherwise the income icon and red text are used.
				if (money.indexOf("-") == -1) {
					holder.iv_icon.setImageResource(R.drawable.icon_zijinmingxi_shouru);
					holder.tv_money.setTextColor(Color.RED);
				} else {
					holder.iv_icon.setImageResource(R.drawable.icon_zijinmingxi_zhichu);
					holder.tv_money.setTextColor(Color.GREEN);
				}
				// Status "0" reads as pending and "1" as processed. Anything else, including null,
				// reads as cancelled.
				if ("0".equals(data.getStatus())) {
					holder.tv_desc.setText("待处理");
				} else if ("1".equals(data.getStatus())) {
					holder.tv_desc.setText("已处理");
				} else {
					holder.tv_desc.setText("已取消");
				}
				holder.tv_money.setText("￥" + money);
				holder.tv_title.setText(data.getDescriptions());
			} catch (Exception e) {
			}
		}
		return convertView;
	}

	class Holder {
		public ImageView iv_icon;
		TextView tv_title;
		TextView tv_desc;
		TextView tv_money;
		TextView tv_time;
	}
}
