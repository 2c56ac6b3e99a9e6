/*
 * Shows time-limited products as square image cells with name, price and struck-through original
 * price. setShops swaps in a new list and redraws; until then, the empty list from the constructor
 * gives no rows. Each bind resizes the image to a third of the screen width.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitShopAdapter2 extends BaseAdapter {

    private Context context;
    private List<TimeLimitShop> shops;

    public TimeLimitShopAdapter2(Context context) {
        this.context = context;
        shops = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is kept by reference; getCount and getView read it directly.
     */
    public void setShops(List<TimeLimitShop> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_pay_succese_product, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.originalPriceText = (TextView) convertView.findViewById(R.id.tv_price2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TimeLimitShop shop = shops.get(position);

        // A third of the screen width minus 10px, used for both sides: a 1080px screen gives 360 -
        // 10 = 350px.
        int width = ScreenUtils.getScreenWidth(context) / 3 - 10;
        ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
        lp.width = width;
        lp.height = width;
        // setLayoutParams is called so the new size is applied to the view.
        holder.imageView.setLayoutParams(lp);

        ImageLoader.getInstance().display(shop.getImage(), holder.imageView);
        holder.nameText.setText(shop.getName());
        // Prices are shown as the entity gives them, with the yuan suffix and no formatting.
        holder.priceText.setText(shop.getReal_price() + "元");
        holder.originalPriceText.setText(shop.getOriginal_price() + "元");
        // Strike-through is added to the existing paint flags on every bind.
        holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    class ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView originalPriceText;
        public ImageView imageView;
    }
}
