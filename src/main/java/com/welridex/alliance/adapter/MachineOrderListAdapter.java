/*
 * Shows machine order rows and opens a map screen for an order when its address area is tapped.
 * getView fills each recycled row from the bean at its position and stores that position as the
 * tag of the address view. The adapter itself is the one click listener for every row: onClick
 * reads the tag back, fetches the same bean and passes it to MapActivity under the "data" extra.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.MapActivity;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.UiUtils;

public class MachineOrderListAdapter extends MyBaseAdapter<MachineOrderListBean> implements View.OnClickListener {

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(viewGroup.getContext(), R.layout.item_machine_order_list, null);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.num = (TextView) view.findViewById(R.id.num);
            holder.status = (TextView) view.findViewById(R.id.status);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.address_click = view.findViewById(R.id.address_click);
            // The listener is set only when the row is first inflated; it stays correct on reuse
            // because the position tag is rewritten on every bind below.
            holder.address_click.setOnClickListener(this);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }
        MachineOrderListBean data = getData(i);
        // no_img is passed as the default image for the thumbnail.
        ImageHelper.getInstance().displayImageWithDefault(data.getThumb(), holder.image, R.drawable.no_img);
        holder.name.setText(data.getProductName());
        holder.time.setText(data.getOutTime());
        // Price and quantity are shown with fixed Chinese labels, "total price" with a yuan sign
        // and "quantity".
        holder.price.setText("总价：￥" + data.getOrderMoney());
        holder.num.setText("数量：" + data.getBuyNumber());
        holder.address.setText(data.getAddress());
        // Rewritten on every bind so a recycled row's tap resolves to the position it shows now.
        holder.address_click.setTag(i);

        // Handles codes 0, 1, 3, 4 and 5. Any other code, including 2, clears the status text, so a
        // recycled row does not show its earlier status.
        switch (data.getStatus()) {
            case 0:
                holder.status.setTextColor(UiUtils.getInstance().getColor(R.color.green10));
                holder.status.setText("待取货");
                break;
            case 1:
                holder.status.setTextColor(UiUtils.getInstance().getColor(R.color.spokesman_desc));
                holder.status.setText("已取货");
                break;
            case 3:
                holder.status.setTextColor(UiUtils.getInstance().getColor(R.color.e00f0f));
                holder.status.setText("已失效");
                break;
            case 4:
                holder.status.setTextColor(UiUtils.getInstance().getColor(R.color.e00f0f));
                holder.status.setText("已扫码");
                break;
            case 5:
                holder.status.setTextColor(UiUtils.getInstance().getColor(R.color.e00f0f));
                holder.status.setText("联系店家取货");
                break;
            default:
                // Only the text is cleared; the colour left from an earlier status stays but has
                // nothing to show.
                holder.status.setText("");
                break;
        }

        return view;
    }

    class Holder {
        ImageView image;
        TextView time;
        TextView name;
        TextView price;
        TextView num;
        TextView status;
        TextView address;
        View address_click;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in getView, so getData(tag) returns the bean of the
        // tapped row.
        int tag = (Integer) v.getTag();
        Intent intent = new Intent(getContext(), MapActivity.class);
        intent.putExtra("data", getData(tag));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
