/*
 * Shows time-limited shop items in rows with an image, name, price and crossed-out original price.
 * setShops replaces the whole list and refreshes it. Each bind sizes the image as a square that
 * fits three across the screen and splits the real price into whole and decimal parts for two
 * separate text views.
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
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitShopAdapter3 extends BaseAdapter{

    /**
     * Starts empty so the list can be attached before setShops supplies data.
     */
    private List<TimeLimitShop> shops = new ArrayList<TimeLimitShop>();
    private Context context;

    public TimeLimitShopAdapter3(Context context){
        this.context = context;
    }

	@Override
	public int getCount() {
		return shops.size() ;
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
     * The given list is kept by reference, not copied.
     */
    public void setShops(List<TimeLimitShop> shops){
        this.shops = shops;
        notifyDataSetChanged();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder = null;
		if(convertView == null){
			holder = new ShopViewHolder();
			convertView = View.inflate(context, R.layout.item_show_card_tuijian, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.priceDecimalView = (TextView) convertView.findViewById(R.id.tv_price_0);
			holder.originalPriceView = (TextView) convertView.findViewById(R.id.tv_price2);
			convertView.setTag(holder);
		}else{
			holder = (ShopViewHolder)convertView.getTag();
		}
        TimeLimitShop shop = shops.get(position);
        // The square's side in pixels is the screen width minus 50, divided by three with integer
        // division, minus 10. For a 1080 px screen that gives 1030 / 3 = 343, then 333.
        int width = (ScreenUtils.getScreenWidth(context)-50)/3-10;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = width;
        params.height = width;
        holder.imageView.setLayoutParams(params);
        ImageLoader.getInstance().display(shop.getImage(), holder.imageView);
        // 按小数点拆分为整数部分和小数部分
        String[] prices = NumberFormatUtils.formatTwoDecimals(shop.getReal_price()).split("\\.");
        holder.nameView.setText(shop.getName());
        // For a formatted price such as "12.50", the views show "12" and ".50"; the formatted
        // string must contain a dot for prices[1] to exist.
        holder.priceView.setText(prices[0]);
        holder.priceDecimalView.setText("."+prices[1]);
        holder.originalPriceView.setText(shop.getOriginal_price()+"元");
        // Strike-through is added to this view's other paint flags, on each bind.
        holder.originalPriceView.setPaintFlags(holder.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return convertView;
	}

	class ShopViewHolder{
		public ImageView imageView;
		public TextView nameView;
		public TextView priceView;
        public TextView priceDecimalView;
		public TextView originalPriceView;
	}

}
