/*
 * Binds a list of SelectAddress entries to list rows, one row per entry, and reuses inflated rows
 * through a ViewHolderS kept as the row view's tag. getView fills in the contact, the phone and a
 * composed address line. It shows a checked box only for entries whose default flag is "1"; the
 * other rows keep the box's space but hide it.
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

public class SelectAddressAdapter2 extends BaseAdapter {
    private List<SelectAddress> data;
    private Context context;
    private Map<Integer, Boolean> isChan = new HashMap<Integer, Boolean>();

    public SelectAddressAdapter2(Context context, List<SelectAddress> data) {
        this.context = context;
        this.data = data;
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

        // The id is just the position, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectAddress selectAddress = data.get(position);
        final ViewHolderS holder;
        // The layout is inflated and its children looked up only when no recycled view is passed
        // in; recycled rows get their holder back from the tag and skip the findViewById calls.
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
            holder.tv_address_mr.setVisibility(View.GONE);

        }
        holder.tv_address_name.setText("收货人: " + selectAddress.getContact());
        holder.tv_address_phone.setText(selectAddress.getTel());
        // The province, city and area are joined by single spaces, with two spaces before the
        // detail, so parts A, B, C and D read "A B C  D" after the label.
        holder.tv_my_address.setText("收货地址: " + selectAddress.getProvince() + " "
                + selectAddress.getCity() + " " + selectAddress.getArea() + "  " + selectAddress.getDetail());
        // Both branches set the visibility and the checked state, because a recycled row still
        // carries whatever the previous entry set. INVISIBLE rather than GONE keeps the box's
        // width in the layout, so the text lines up across rows.
        if (selectAddress.getIsDefault().equals("1")) {
            holder.rb_btn.setVisibility(View.VISIBLE);
            holder.rb_btn.setChecked(true);
        } else {
            holder.rb_btn.setVisibility(View.INVISIBLE);
            holder.rb_btn.setChecked(false);
        }
        return convertView;
    }


    /**
     * Caches the child views of one inflated row so that rebinding does not search the view tree
     * again.
     */
    class ViewHolderS {
        LinearLayout layout_;
        CheckBox rb_btn;
        TextView tv_address_name, tv_address_phone, tv_my_address, tv_address_mr;
    }

}
