/*
 * Binds TimeLimitShop products to list rows that show the title, the amount saved, a price split
 * into whole and decimal parts, and feedback and sales counts. getView derives the saving from the
 * original and real price strings. It then measures the text column and sizes the product image as
 * a square of that height before loading it.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;

/**
 * Unlike GridProductAdapter, no item cap is applied, so every item in the base list is shown.
 */
public class ListProductAdapter extends BaseListAdapter<TimeLimitShop> {

    private Context context;

    public ListProductAdapter(Context context) {
        this.context = context;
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
        ListProductHolder holder;
        if (convertView == null) {
            holder = new ListProductHolder();
            convertView = View.inflate(context, R.layout.item_product_list, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.savedPrice = (TextView) convertView.findViewById(R.id.tv_price_s);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceDecimal = (TextView) convertView.findViewById(R.id.tv_price_0);
            holder.feedbackCount = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.salesNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ly_main);

            convertView.setTag(holder);
        } else {
            holder = (ListProductHolder) convertView.getTag();
        }

        TimeLimitShop model = getItemAt(position);
        String real_price = model.getReal_price();
        String original_price = model.getOriginal_price();
        // Both prices are parsed as floats, so a null or non-numeric string throws. With an
        // original price of 99.00 and a real price of 79.50, the saving is 19.5 and is shown with
        // one decimal.
        float priceS = Float.parseFloat(original_price) - Float.parseFloat(real_price);

        holder.title.setText(model.getName());
        holder.savedPrice.setText("省" + NumberFormatUtils.formatOneDecimal(priceS) + "元");
        // Splitting on the dot requires the two-decimal text to contain one. A real price of 79.5
        // displays as 79 and .50 if it is formatted that way.
        String[] prices = NumberFormatUtils.formatTwoDecimals(model.getReal_price()).split("\\.");
        holder.price.setText(prices[0]);
        holder.priceDecimal.setText("." + prices[1]);
        holder.feedbackCount.setText("评论" + model.getFeedbacknum() + "条");
        holder.salesNum.setText("销售量：" + (model.getNum() == null ? "0" : model.getNum()));


        // The image is a square as tall as the text column.
        holder.layout.measure(0,0);
        int width = holder.layout.getMeasuredHeight();
        holder.image.getLayoutParams().height = width;
        holder.image.getLayoutParams().width = width;

        // The image is loaded after its size is set, so the loader draws into the final square
        // bounds.
        ImageLoader.getInstance().display(model.getImage(), holder.image);

        return convertView;
    }

    class ListProductHolder {
        public ImageView image;
        public TextView title;
        public TextView savedPrice;
        public TextView price;
        public TextView feedbackCount;
        public TextView salesNum;
        public TextView priceDecimal;
        public LinearLayout layout;
    }
}
