/*
 * Shows the products of one order as list rows: picture, name, spec text, count and amount, plus a
 * return/exchange button whose visibility and target depend on the order status. Every row shares
 * one order object. getView reads that order's status on each bind, both to set the button's
 * visibility and, when the button is tapped, to pick the type extra sent with the row's item to
 * ReturnProductActivity. The isVisible flag decides whether getView changes the button's
 * visibility at all, and setVisible does not refresh the list by itself.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.ReturnProductActivity;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.AppActivityManager;

import java.util.List;

public class OrderItemListAdapter extends BaseAdapter {

    private Context ctx;
    private List<Order_item> data;
    /**
     * Order that owns every row's item; its status drives the button in all rows, and the whole
     * object is sent with each return request.
     */
    private OkOrder item_main;//全部商品共享成员变量
    private int type = 0;
    private LayoutInflater inflater;
    /**
     * When false, getView leaves the button's visibility as the layout or a recycled row last set
     * it.
     */
    private boolean isVisible = false;

    public OrderItemListAdapter(Context ctx, List<Order_item> data, OkOrder item_main, boolean isVisible) {
        this.ctx = ctx;
        this.data = data;
        this.item_main = item_main;
        this.isVisible = isVisible;
        inflater = LayoutInflater.from(ctx);
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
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

    /**
     * Appends to the current list rather than replacing it, so a fresh list needs clear first.
     */
    public void setData(List<Order_item> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_my_order_list_sub, null);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_sp_num = (TextView) convertView.findViewById(R.id.tv_sp_num);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sp = (TextView) convertView.findViewById(R.id.tv_sp);
            holder.tv_gs = (TextView) convertView.findViewById(R.id.tv_gs);
            holder.tv_je1 = (TextView) convertView.findViewById(R.id.tv_je1);
            holder.tv_tuikuan = (TextView) convertView.findViewById(R.id.tv_tuikuan);//退款
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Order_item item = data.get(position);
        //订单状态
        final String status = item_main.getStatus();

        // An empty or null image URL clears the drawable, so a recycled row does not keep the
        // previous product's picture.
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_logo);
        } else {
            holder.iv_logo.setImageDrawable(null);
        }
        holder.tv_name.setText(item.getName());
        holder.tv_sp.setText(item.getSpecStr());
        holder.tv_gs.setText("x" + item.getCount());
        holder.tv_je1.setText(NumberFormatUtils.towString(item.getAmount()));

        // Status "4" is the only case that shows the button. "2" keeps whatever visibility the
        // view already had, and null, empty, "0", "1", "3" or any other value hides it.
        if (isVisible) {
            if (status != null && !status.equals("") && !status.equals("0")) {
                if (status.equals("1")) {//待付款
                    holder.tv_tuikuan.setVisibility(View.GONE);
                } else if (status.equals("2")) {//待发货: 保持当前可见性
                } else if (status.equals("3")) {//已发货
                    holder.tv_tuikuan.setVisibility(View.GONE);
                } else if (status.equals("4")) {//已完成
                    holder.tv_tuikuan.setVisibility(View.VISIBLE);
                    holder.tv_tuikuan.setText("退款/换货");
                } else {
                    holder.tv_tuikuan.setVisibility(View.GONE);
                }
            } else {
                holder.tv_tuikuan.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind, so it captures this row's item and status, not
        // those of the row the view was recycled from.
        holder.tv_tuikuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(ctx, ReturnProductActivity.class);
                mIntent.putExtra("item_main", item_main);
                mIntent.putExtra("item", item);
                // A null, empty or "0" status starts nothing. Otherwise the type is 0 for "2", 1
                // for "3", 2 for "4", and stays 0 for anything else, such as "1".
                if (status != null && !status.equals("") && !status.equals("0")) {
                    int type = 0;
                    if (status.equals("2")) {//待发货
                        type = 0;
                    } else if (status.equals("3")) {//已发货
                        type = 1;
                    } else if (status.equals("4")) {//已完成
                        type = 2;
                    }
                    mIntent.putExtra("type", type);
                    // Started from the current top activity with request code 123, so that
                    // activity receives the result, not ctx.
                    AppActivityManager.getInstance().getTopActivity().startActivityForResult(mIntent, 123);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView tv_gs, tv_sp_num;
        public TextView tv_sp;
        public TextView tv_name;
        public TextView tv_je1;
        public ImageView iv_logo;
        public TextView tv_tuikuan;
    }
}
