/*
 * Lists money transactions, and when there are none shows a single centered message row instead.
 * getCount turns an empty list into one row, and getItemViewType marks that row as type 1 and real
 * rows as 0. getView builds a plain TextView for type 1 or binds a MoneyFlowHolder layout for type
 * 0. Declaring two types keeps the list from recycling one kind of view into the other.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.util.UiHelper2;

public class MoneyFlowAdapter extends BaseListAdapter<UserMoneyBean>
{

	@Override
	public int getCount()
	{
		int count = super.getCount();
		return count == 0 ? 1 : count;
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Based on the list size, not the position: with no data the single row is type 1, and
		// with any data every row is type 0.
		int count = super.getCount();
		return count == 0 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (getItemViewType(position) == 1)
		{
			if (convertView == null)
			{
				TextView textView = new TextView(getContext2());
				convertView = textView;
				textView.setGravity(Gravity.CENTER);
				// 20 dp of padding on each side, converted to pixels for this device.
				int padding = UiHelper2.getInstance().dpToPx(20);
				textView.setPadding(padding, padding, padding, padding);
				textView.setTextColor(Color.BLACK);
				textView.setText("没有任何交易记录");
			}
			else
			{
				TextView textView = (TextView) convertView;
			}
		}
		else
		{

			if (convertView == null)
			{
				MoneyFlowHolder holder = new MoneyFlowHolder();
				convertView = View.inflate(MyApplication.getInstance(), R.layout.slayout_shouru_list_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
				convertView.setTag(holder);
			}

			MoneyFlowHolder holder = (MoneyFlowHolder) convertView.getTag();
			UserMoneyBean bean = getItemAt(position);
			// Each space becomes a line break, so a date and time separated by one space show on
			// two lines.
			holder.timeView.setText(bean.getCreate_time().replace(" ", "\n"));
			String money = bean.getAmount() == null ? "0" : bean.getAmount();
			try
			{
				// An amount without a minus sign gets the first icon and red text; "-12.50" gets
				// the second icon and green text.
				if (money.indexOf("-") == -1)
				{
					holder.iconView.setImageResource(R.drawable.icon_zijinmingxi_shouru);
					holder.moneyView.setTextColor(Color.RED);
				}
				else
				{
					holder.iconView.setImageResource(R.drawable.icon_zijinmingxi_zhichu);
					holder.moneyView.setTextColor(Color.GREEN);
				}
				// Statuses "0" and "1" get their own labels; any other value, including null, gets
				// the third.
				if ("0".equals(bean.getStatus()))
				{
					holder.descView.setText("待处理");
				}
				else if ("1".equals(bean.getStatus()))
				{
					holder.descView.setText("已处理");
				}
				else
				{
					holder.descView.setText("已取消");
				}
				holder.moneyView.setText("￥" + money);
				holder.titleView.setText(bean.getDescriptions());
			}
			catch (Exception e)
			{
			}
		}
		return convertView;
	}

	class MoneyFlowHolder
	{
		TextView titleView;
		TextView timeView;
		TextView moneyView;
		TextView descView;
		public ImageView iconView;
	}
}
