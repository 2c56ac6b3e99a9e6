/*
 * Lists two fixed payment choices, online payment and cash on delivery, as plain text rows built
 * in code.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.helper.UiHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.util.UiHelper2;

public class PayTypeAdapter extends BaseListAdapter<String> {

	public PayTypeAdapter() {

		addItem("在线付款");
		addItem("货到付款");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			// Rows are built once with the app context, a colour and 10px padding; a recycled view
			// is cast back to TextView and only its text changes.
			tv = new TextView(UiHelper.getContext());
			tv.setTextColor(UiHelper2.getInstance().getColor2(R.color.spokesman_desc));
			tv.setPadding(10, 10, 10, 10);
			convertView = tv;
		} else {
			tv = (TextView) convertView;
		}
		tv.setText(getItemAt(position));

		return convertView;
	}
}
