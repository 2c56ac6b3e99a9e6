/*
 * Binds each TimeLimitShop to a product row: title, the saving (original minus real price), the
 * real price split into integer and decimal parts in two text views, review count and sales count.
 * It also sets a square logo whose side matches the measured height of the text block. Rows are
 * recycled through a ViewHolder kept in the view tag, so every field is set again on each bind.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.NumberFormatUtils;

public class ProductListViewAdapter extends MyBaseAdapter<TimeLimitShop> {

    /**
     * Used to inflate rows for the adapter's whole lifetime.
     */
    private Context ctx;

    public ProductListViewAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; the holder stored as the tag
        // spares later findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(ctx, R.layout.item_product_list, null);

            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_price_s = (TextView) convertView.findViewById(R.id.tv_price_s);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price_0 = (TextView) convertView.findViewById(R.id.tv_price_0);
            holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.ly_main = (LinearLayout) convertView.findViewById(R.id.ly_main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TimeLimitShop listItem = getData(position);
        String tv_price1 = listItem.getReal_price();
        String tv_price2 = listItem.getOriginal_price();
        // Both prices arrive as strings, and parseFloat throws on null or non-numeric text.
        // Example: original "30" and real "25.5" give a saving of 4.5.
        float youhui = Float.parseFloat(tv_price2) - Float.parseFloat(tv_price1);

        holder.tv_title.setText(listItem.getName());
        holder.tv_price_s.setText("省" + NumberFormatUtils.towString(youhui) + "元");
        // The formatted price must contain a dot, or price[1] throws; "25.50" is shown as "25" and
        // ".50".
        String[] price = NumberFormatUtils.towString(listItem.getReal_price()).split("\\.");
        holder.tv_price.setText(price[0]);
        holder.tv_price_0.setText("." + price[1]);
        holder.tv_msg.setText("评论" + listItem.getFeedbacknum() + "条");
        // A null sales count is shown as 0.
        holder.tv_num.setText("销售量：" + (listItem.getNum() == null ? "0" : listItem.getNum()));

        // measure(0, 0) asks for the unconstrained size before layout, so the logo can be made
        // square with the text block's height.
        holder.ly_main.measure(0, 0);
        int height = holder.ly_main.getMeasuredHeight();
        holder.iv_logo.getLayoutParams().height = height;
        holder.iv_logo.getLayoutParams().width = height;
        ImageHelper.getInstance().displayImage(listItem.getImage(), holder.iv_logo);
        return convertView;
    }

    class ViewHolder {
        public ImageView iv_logo;// 图片
        public TextView tv_title;// 标题
        public TextView tv_price;// 折扣价格
        public TextView tv_price_s;// 节省金额
        public TextView tv_price_0;// 价格小数部分
        public TextView tv_msg;// 评论数
        public TextView tv_num;// 销售量
        public LinearLayout ly_main;
    }

}
