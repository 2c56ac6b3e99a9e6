/*
 * List adapter that shows a prompt row followed by one gray, padded TextView per gift name,
 * reusing the TextView when one is handed back.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.carljay.cjlibrary.client.CJClient;
import com.welridex.alliance.entity.GiftProuctBean;

public class GiftSelectAdapter extends MyBaseAdapter<GiftProuctBean> {

	@Override
	public int getCount() {
		return super.getCount() + 1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			tv = new TextView(CJClient.mContext);
			tv.setTextColor(Color.GRAY);
			tv.setPadding(20, 20, 20, 20);
		} else {
			tv = (TextView) convertView;
		}
		// Position 0 is the extra prompt row that getCount adds, so data is shifted by one. With 3
		// gifts the count is 4, and position 2 shows gift index 1.
		if (position == 0) {
			tv.setText("请选择赠品");
		} else {
			tv.setText(((GiftProuctBean) getData().get(position - 1)).getName());
		}
		return tv;
	}
}
