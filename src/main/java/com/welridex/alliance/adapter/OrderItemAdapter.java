/*
 * Lists the items of one order as rows with logo, name, spec, count and amount, reading straight
 * from the list passed to the constructor. getView reuses recycled rows through a ViewHolder kept
 * in the view's tag and rebinds the shown fields on each call. The mode chosen at construction
 * decides whether amounts read as currency or as gold coins.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
    private List<Order_item> items;
    private Context context;
    private LayoutInflater inflater;

    // 0：人民币显示；其他：金币显示
    private int mode = 0;

    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified.
     */
    public OrderItemAdapter(Context context, List<Order_item> items, int mode) {
        this.context   = context;
        this.items     = items;
        this.mode = mode;
        inflater       = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id belongs to a slot, not to an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if ( convertView == null) {
            holder = new ViewHolder();
            convertView   = inflater.inflate(R.layout.item_my_order_sub, null);

            holder.logo       = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.numText    = (TextView) convertView.findViewById(R.id.tv_sp_num);
            holder.nameText   = (TextView) convertView.findViewById(R.id.tv_name);
            holder.specText   = (TextView) convertView.findViewById(R.id.tv_sp);
            holder.countText  = (TextView) convertView.findViewById(R.id.tv_gs);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_je1);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Order_item item = items.get(position);

        // With an empty image path no load is started and the logo is cleared.
        if(!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.getInstance().display(item.getImage(), holder.logo);
        } else {
            // Clearing matters for a recycled row, which would otherwise keep the previous item's
            // image.
            holder.logo.setImageDrawable(null);
        }
        holder.nameText.setText(item.getName());
        holder.specText.setText(item.getSpecStr());
        // A count of 3 reads "x3".
        holder.countText.setText("x" + String.valueOf(item.getCount()));

        String amountStr = "";
        // Both branches format the amount to one decimal via NumberFormatUtils; only where the
        // unit goes differs.
        if (mode == 0) {
            amountStr = "￥" + NumberFormatUtils.formatOneDecimal(item.getAmount());
        } else {
            amountStr = NumberFormatUtils.formatOneDecimal(item.getAmount()) + " 金币";
        }
        holder.amountText.setText(amountStr);


        return convertView;
    }

    class ViewHolder {
        public ImageView logo;
        public TextView numText;
        public TextView nameText;
        public TextView specText;
        public TextView countText;
        public TextView amountText;
    }
}
