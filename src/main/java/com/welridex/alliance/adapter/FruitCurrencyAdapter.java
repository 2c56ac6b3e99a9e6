/*
 * Binds fruit-currency records to list rows that show amount, description and creation time. Rows
 * are recycled through a view holder kept in the row's tag. The amount is trimmed and given a sign
 * before display, and the raw text is shown when that formatting throws.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.FruitCurrency;
import com.welridex.alliance.util.AppActivityManager;

public class FruitCurrencyAdapter extends BaseListAdapter<FruitCurrency> {
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FruitCurrency item = getItemAt(position);
		ViewHolder viewHolder;
		// New rows are inflated from the top activity and their child views are cached in the tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_my_fruit_currency, null);
			viewHolder = new ViewHolder();
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
			viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		try {
			// Drops the last three characters, so "12.00" shows as "12". Any exception here (null,
			// short or non-numeric amount) is caught and the row shows the amount as given.
			String temp = item.getAmount().substring(0, item.getAmount().length() - 3);
			// A plus sign is added only when the full amount is above zero: "12.00" shows "+12",
			// "-3.50" shows "-3" and "0.00" shows "0".
			String amount = Double.parseDouble(item.getAmount()) > 0.0 ? "+" + temp : "" + temp;
			viewHolder.amountView.setText(amount);
			viewHolder.descriptionView.setText(item.getDescription());
			viewHolder.timeView.setText(item.getCreate_time());
		} catch (Exception e) {
			viewHolder.amountView.setText(item.getAmount());
			viewHolder.descriptionView.setText(item.getDescription());
			viewHolder.timeView.setText(item.getCreate_time());
		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView timeView;
		TextView descriptionView;
		TextView amountView;
	}
}
