/*
 * Shows a list of shipping addresses, reusing one row layout per item with its view holder kept in
 * the row's tag. Each bind fills the name and phone and joins province, city, area and detail into
 * one line. It shows a default badge when the address flag is "1", shows an extra view only on the
 * last row, and attaches an edit listener that opens the address editor from the hosting activity.
 */
package com.welridex.alliance.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.SelectAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址的适配器
 */
public class AddressAdapter extends BaseAdapter{

    private List<SelectAddress> addresses ;
    private Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();

    /**
     * Left package-visible so EditAddressClickListener can start the editor from this activity and
     * have the result return to it.
     */
    Activity activity;

	public AddressAdapter(Activity activity , List<SelectAddress> addresses){
        this.activity = activity;
        this.addresses = addresses;
	}

	@Override
	public int getCount() {
        return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
        final SelectAddress address = addresses.get(position);
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = View.inflate(activity, R.layout.item_select_shipping_address2, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.defaultFlag = convertView.findViewById(R.id.tv_flag);
            holder.mobileView = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_adress);
            holder.cacheView = convertView.findViewById(R.id.cacheView);
            holder.editButton = (ImageView)convertView.findViewById(R.id.iv_bianji);
		    convertView.setTag(holder);
		}else{
			holder = (AddressViewHolder) convertView.getTag();
		}
        // Rows are recycled, so the badge is hidden first and shown again only for a default
        // address; otherwise a reused row could keep another address's badge.
        holder.defaultFlag.setVisibility(View.GONE);
        // Concatenating with "" makes a null contact show as the text "null".
        holder.nameView .setText(""+address.getContact());
        holder.mobileView .setText(address.getTel());
        holder.addressView .setText( address.getProvince()+" "+address.getCity()+" "+address.getArea()+"  "+address.getDetail());
        if (address.getIsDefault().equals("1")) {
            holder.defaultFlag.setVisibility(View.VISIBLE);
        }
        // This compares with equals against the last list item, so any address equal to the last
        // one also shows this view.
        if(address.equals(addresses.get(getCount() - 1))){
            holder.cacheView.setVisibility(View.VISIBLE);
        }else{
            holder.cacheView.setVisibility(View.GONE);
        }
        holder.editButton.setOnClickListener(new EditAddressClickListener(this, address));
		return convertView;
	}

	public static class AddressViewHolder {
		TextView nameView;
		View defaultFlag;
		TextView mobileView;
		TextView addressView;
		ImageView editButton;
		View cacheView;
	}



}
