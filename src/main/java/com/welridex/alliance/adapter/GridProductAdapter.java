/*
 * Feeds TimeLimitShop products into a two-column grid, optionally capped at maxCount items.
 * getView pads the card on the outer side of its column, adds bottom space only to the last
 * visible cell, and splits the formatted price into whole and decimal parts shown in separate text
 * views. The image height is set from the screen width so thumbnails come out square across both
 * columns.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.UiHelper2;

public class GridProductAdapter extends BaseListAdapter<TimeLimitShop> {
    /**
     * Zero means no cap. setMaxCount does not refresh the view, so a new cap shows only after the
     * next data change or redraw.
     */
    private int maxCount = 0;
    private Context context;

    /**
     * Without a caller context, the application instance is used to inflate rows.
     */
    public GridProductAdapter() {
        context = MyApplication.getInstance();
    }

    public GridProductAdapter(Context context) {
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

    // A max count of 0 means no limit.
    @Override
    public int getCount() {
        // With maxCount 4, ten items show 4 and three items show 3. With maxCount 0 all items
        // show.
        return maxCount == 0 ? super.getCount() : (super.getCount() > maxCount ? maxCount : super.getCount());
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridProductHolder holder;
        if (convertView == null) {
            holder = new GridProductHolder();
            convertView = View.inflate(context, R.layout.item_product_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.card = convertView.findViewById(R.id.cv);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceDecimal = (TextView) convertView.findViewById(R.id.tv_price_0);
            holder.salesNum = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (GridProductHolder) convertView.getTag();
        }

        int yu = (position % 2);
        int bottomSpace = 0;
        // Compares against the capped count, so the last visible cell gets the 10dp bottom padding
        // even when more items exist.
        if (position == getCount() - 1) {
            bottomSpace = UiHelper2.getInstance().dpToPx(10);
        }

        // Left column is padded on the left, right column on the right.
        if (yu == 0) {
            holder.card.setPadding(UiHelper2.getInstance().dpToPx(10), 0, 0, bottomSpace);
        } else {
            holder.card.setPadding(0, 0, UiHelper2.getInstance().dpToPx(10), bottomSpace);
        }

        TimeLimitShop model = getItemAt(position);

        holder.title.setText(model.getName());
        // The formatted price is split on the dot, and the text must contain one or prices[1] is
        // out of range. A price formatted as 12.50 shows 12 and .50.
        String[] prices = NumberFormatUtils.formatTwoDecimals(model.getReal_price()).split("\\.");
        holder.price.setText(prices[0]);
        holder.priceDecimal.setText("." + prices[1]);
        holder.salesNum.setText("销售量：" + (model.getNum() == null ? "0" : model.getNum()));

        // Subtracts 30 raw pixels, not dp, before halving. On a 1080-pixel screen the image
        // becomes 525 pixels tall.
        int width = (ScreenUtils.getScreenWidth(context) - 30) / 2;
        holder.image.getLayoutParams().height = width;

        ImageLoader.getInstance().display(model.getImage(), holder.image);

        return convertView;
    }

    class GridProductHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView priceDecimal;
        public TextView salesNum;
        public View card;
    }
}
