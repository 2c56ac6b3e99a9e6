/*
 * List adapter for money records that shows the time on two lines, an amount with income or
 * expense icon and color, a transaction state and a description. It reuses the team member row
 * layout and hides that layout's message button at inflation.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.UserMoneyBean;

public class UserMoneyAdapter extends BaseListAdapter<UserMoneyBean> {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserMoneyBean bean = items.get(position);
		UserMoneyHolder holder ;
		if (convertView == null) {
			holder = new UserMoneyHolder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_money_user, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_money_user_time);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money_user_money);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_money_user_desc);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			holder.typeImage = (ImageView) convertView.findViewById(R.id.iv_money_user_type);
			convertView.findViewById(R.id.iv_msg).setVisibility(View.GONE);
			convertView.setTag(holder);
		}else {
			holder = (UserMoneyHolder) convertView.getTag();
		}
		// Every space becomes a line break, splitting date and time onto two lines.
		holder.timeText.setText(bean.getCreate_time().replace(" ", "\n"));
		// A null amount shows as "0" and counts as income.
		String amount = bean.getAmount() == null ? "0" : bean.getAmount();
		
		// Any exception inside this try is swallowed, so views not yet set keep what the recycled
		// row last showed.
		try {
			// Any minus sign marks an expense, e.g. "-20" gets the expense icon in green, while
			// "20" gets the income icon in red.
			if (amount.indexOf("-") == -1) {
				holder.typeImage.setImageResource(R.drawable.icon_shouru);
				holder.moneyText.setTextColor(Color.RED);
			}else {
				holder.typeImage.setImageResource(R.drawable.icon_zhichu);
				holder.moneyText.setTextColor(Color.GREEN);
			}
			// Status "0" is unfinished in red, "1" is processed in green10, and anything else,
			// null included, reads as cancelled.
			if ("0".equals(bean.getStatus())) {
				holder.stateText.setText("交易未完成");
				holder.stateText.setTextColor(Color.RED);
			}else if ("1".equals(bean.getStatus())) {
				holder.stateText.setText("已处理");
				holder.stateText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.green10));
			}else {
				holder.stateText.setText("交易已取消");
				holder.stateText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.spokesman_desc));
			}
			holder.moneyText.setText("￥" + amount);
			holder.descText.setText(bean.getDescriptions());
		} catch (Exception e) {
		}

		
		return convertView;
	}

	class UserMoneyHolder {
		TextView timeText,moneyText,descText;
		TextView stateText;
		ImageView typeImage;
	}
}
