/*
 * Offers a fixed list of two payment options, online and cash on delivery. Each is drawn as a
 * padded TextView built in code and reused when the list recycles it.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.carljay.cjlibrary.helper.UiHelper;
import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.util.UiUtils;

public class TransportTypeAdapter extends MyBaseAdapter<String>{

	public TransportTypeAdapter() {
		addItem("在线付款");
		addItem("货到付款");
	}
	@Override
	public View getView(int i, View view, ViewGroup parent) {
		TextView tv;
		if (view == null) {
			tv = new TextView(UiHelper.getContext());
			tv.setTextColor(UiUtils.getInstance().getColor(R.color.spokesman_desc));
			tv.setPadding(10, 10, 10, 10);
			view = tv;
		}else{
			tv = (TextView) view;
		}
		// Only the text changes on reuse; the color and padding were set when the view was
		// created.
		tv.setText(getData(i));
		return view;
	}

}
