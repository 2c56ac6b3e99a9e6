/*
 * Lists shipping addresses, one row each, with a marker on the default address, an extra view
 * shown only on the last row, and an edit icon. Tapping the edit icon starts
 * NewAddShippingAddressActivity for a result, passing the row's SelectAddress as the extra
 * "adress" with request code 1002. The hosting Activity therefore gets the outcome in its
 * onActivityResult. Rows are recycled through a ViewHolderS stored as the view's tag.
 */
package com.welridex.alliance.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.NewAddShippingAddressActivity;
import com.welridex.alliance.entity.SelectAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressAdapter extends BaseAdapter {
    private List<SelectAddress> data;
    /**
     * The context is held as an Activity rather than a plain Context because the edit click calls
     * startActivityForResult on it.
     */
    private Activity context;
    private Map<Integer, Boolean> isChan = new HashMap<>();
    /**
     * The request code the host Activity must match to recognise the edit screen's result.
     */
    private static final int ADDRESS_SELSECT = 1002;


    public ShippingAddressAdapter(Activity context, List<SelectAddress> data) {
        this.context = context;
        this.data = data;
    }

    @SuppressWarnings("unused")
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
        final SelectAddress selectAddress = data.get(position);

        final ViewHolderS holder;
        if (convertView == null) {
            holder = new ViewHolderS();
            convertView = View.inflate(context, R.layout.item_select_shipping_address2, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_flag = convertView.findViewById(R.id.tv_flag);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
            holder.cacheView = convertView.findViewById(R.id.cacheView);
            holder.iv_bianji = (ImageView) convertView.findViewById(R.id.iv_bianji);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderS) convertView.getTag();
        }
        // The flag is reset to GONE on every bind so that a recycled row that showed it earlier
        // does not keep it; it is then shown only when the default flag is "1".
        holder.tv_flag.setVisibility(View.GONE);
        holder.tv_name.setText(selectAddress.getContact() + "");
        holder.tv_mobile.setText(selectAddress.getTel());
        holder.tv_adress.setText(selectAddress.getProvince() + " " + selectAddress.getCity() + " " + selectAddress.getArea() + "  " + selectAddress.getDetail());
        if (selectAddress.getIsDefault().equals("1")) {
            holder.tv_flag.setVisibility(View.VISIBLE);
        }
        // cacheView appears only on the row whose entry equals the list's last element; for five
        // entries, that is position 4. The else branch hides it again on recycled rows.
        if (selectAddress.equals(data.get(getCount() - 1))) {
            holder.cacheView.setVisibility(View.VISIBLE);
        } else {
            holder.cacheView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the old one, so a recycled row's edit icon
        // opens the address bound to it now and not an earlier one.
        holder.iv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewAddShippingAddressActivity.class);
                intent.putExtra("adress", selectAddress);
                context.startActivityForResult(intent, ADDRESS_SELSECT);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's child views; tv_flag and cacheView are plain Views because only their
     * visibility is changed.
     */
    public static class ViewHolderS {
        TextView tv_name;
        TextView tv_mobile;
        TextView tv_adress;
        ImageView iv_bianji;
        View tv_flag;
        View cacheView;
    }

}
