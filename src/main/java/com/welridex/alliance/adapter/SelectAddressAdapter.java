/*
 * Lists delivery addresses with contact, phone and full address. An entry whose isDefault is "1"
 * shows a default label and a checked, disabled checkbox; other entries hide both. The constructor
 * keeps the given list and callback by reference. The list must be non-null because its size is
 * read at once.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.SelectAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference and never copied, so changes the caller makes show up after the next
	 * redraw.
	 */
	private List<SelectAddress> data;
	private Map<Integer, Boolean> isChan = new HashMap<Integer, Boolean>();
	private radioButtonGet buttonGet;

	public interface radioButtonGet {
		void GetRadioButton(SelectAddress selectAddress);
	}

	public SelectAddressAdapter(Context context, List<SelectAddress> data, radioButtonGet buttonGet) {
		this.context = context;
		this.data = data;
		this.buttonGet = buttonGet;
		System.out.println(data.size());
	}

	private void init() {
		for (int i = 0; i < data.size(); i++) {
			isChan.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The address is read before the row is set up, so a bad position throws before any view
		// work.
		final SelectAddress selectAddress = data.get(position);
		ViewHolderS holder = null;
		if (convertView == null) {
			holder = new ViewHolderS();
			convertView = View.inflate(context, R.layout.select_address_item, null);

			holder.rb_btn = (CheckBox) convertView.findViewById(R.id.rb_btn);
			holder.tv_address_name = (TextView) convertView.findViewById(R.id.tv_address_name);
			holder.tv_address_phone = (TextView) convertView.findViewById(R.id.tv_address_phone);
			holder.tv_my_address = (TextView) convertView.findViewById(R.id.tv_my_address);
			holder.tv_address_mr = (TextView) convertView.findViewById(R.id.tv_address_mr);
			holder.layout_ = (LinearLayout) convertView.findViewById(R.id.layout_);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderS) convertView.getTag();
			// Reset for reused rows; the lines below set it again for the current address.
			holder.tv_address_mr.setVisibility(View.INVISIBLE);
			
		}
		holder.rb_btn.setVisibility(View.INVISIBLE);

		// parseInt throws NumberFormatException if isDefault is not an integer string. A value of
		// 1 shows the " [默认地址]" (default address) label; any other value leaves it empty and
		// invisible.
		holder.tv_address_mr.setVisibility((Integer.parseInt(selectAddress.getIsDefault()) == 1) ? View.VISIBLE : View.INVISIBLE );
		holder.tv_address_mr.setText((Integer.parseInt(selectAddress.getIsDefault()) == 1) ? " [默认地址]" : "" );
		holder.rb_btn.setVisibility((Integer.parseInt(selectAddress.getIsDefault()) == 1) ? View.VISIBLE : View.INVISIBLE );//按钮的状态
		// Disabled, so the checkbox only marks the default and cannot be toggled from the row.
		holder.rb_btn.setEnabled(false);

		holder.tv_address_name.setText("收货人: " + selectAddress.getContact());
		holder.tv_address_phone.setText(selectAddress.getTel());
		// Province, city and area are joined with no separator, followed by two spaces and the
		// detail.
		holder.tv_my_address.setText("收货地址: " + selectAddress.getProvince() + selectAddress.getCity() + selectAddress.getArea() + "  " + selectAddress.getDetail());

		// This string check sets rb_btn's final visibility and check state, after the
		// parseInt-based setting above. Both branches set the checked state, so a recycled row
		// never keeps an old mark.
		if (selectAddress.getIsDefault().equals("1")){
			holder.rb_btn.setVisibility(View.VISIBLE);
			holder.rb_btn.setChecked(true);
		}else {
			holder.rb_btn.setVisibility(View.INVISIBLE);
			holder.rb_btn.setChecked(false);
		}

		return convertView;
	}

	class ViewHolderS {
		CheckBox rb_btn;
		TextView tv_address_name;
		TextView tv_address_phone;
		TextView tv_my_address;
		TextView tv_address_mr;
		LinearLayout layout_;
	}

}
