/*
 * Lists the items of one order as rows, plus a refund text whose visibility follows the whole
 * order's status when refund display is on. Every row reads the same OkOrder status. Each bind
 * attaches a RefundClickListener carrying that status, and on click the listener decides whether
 * and how to open the after-sale screen. context and order are package-visible because that
 * listener reads them from the adapter.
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
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    Context                context;
    OkOrder                order;
    private List<Order_item> items;
    private LayoutInflater inflater;
    private boolean showRefund = false;

    private int mode = 0;

    /**
     * The boolean parameter named mode sets showRefund, not the mode field.
     */
    public OrderListAdapter(Context context, List<Order_item> items, OkOrder order, boolean mode) {
        this.context   = context;
        this.items     = items;
        this.order    = order;
        showRefund = mode;
        inflater       = LayoutInflater.from(context);
    }

    /**
     * Doesn't notify the list; the new value applies to rows bound afterwards.
     */
    public void setShowRefund(boolean mode) {
        showRefund = mode;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView   = inflater.inflate(R.layout.item_my_order_list_sub, null);

            holder.logo       = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.numText    = (TextView) convertView.findViewById(R.id.tv_sp_num);
            holder.nameText   = (TextView) convertView.findViewById(R.id.tv_name);
            holder.specText   = (TextView) convertView.findViewById(R.id.tv_sp);
            holder.countText  = (TextView) convertView.findViewById(R.id.tv_gs);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_je1);
            holder.refundText = (TextView) convertView.findViewById(R.id.tv_tuikuan);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Order_item item   = items.get(position);
        // status is read once per bind from the order, not the item, so every row shows the same
        // refund state. The same value goes to the RefundClickListener attached below on every
        // bind, whether the refund text is visible or not.
        String     status = order.getStatus();

        if (!TextUtils.isEmpty(item.getImage())) {
            ImageLoader.getInstance().display(item.getImage(), holder.logo);
        }
        holder.nameText.setText(item.getName());
        holder.specText.setText(item.getSpecStr());
        holder.countText.setText("x" + String.valueOf(item.getCount()));

        // The amount is shown with one decimal and no currency mark.
        holder.amountText.setText(NumberFormatUtils.formatOneDecimal(item.getAmount()));



        // When showRefund is false, the refund text keeps whatever visibility it already has, from
        // the layout or from the row's previous bind.
        if (showRefund) {
            if (status == null || status.equals("") || status.equals("0")) {
                holder.refundText.setVisibility(View.GONE);
            } else if (status.equals("1")) {
                holder.refundText.setVisibility(View.GONE);
            } else if (status.equals("2")) {
                // 状态 2 时不改变可见性
            } else if (status.equals("3")) {
                holder.refundText.setVisibility(View.GONE);
            } else if (status.equals("4")) {
                holder.refundText.setVisibility(View.VISIBLE);
                holder.refundText.setText("退款/换货");
            } else {
                holder.refundText.setVisibility(View.GONE);
            }
        }


        // 添加售后入口
        holder.refundText.setOnClickListener(new RefundClickListener(this, item, status));

        return convertView;
    }

    class ViewHolder {
        public ImageView logo;
        public TextView  numText;
        public TextView  nameText;
        public TextView  specText;
        public TextView  countText;
        public TextView  amountText;
        public TextView  refundText;
    }


}
