/*
 * Shows recommended product cards with a square image a third of the screen wide, a name, the real
 * price split into integer and fraction parts, and a struck-through original price. setData
 * replaces the whole list and refreshes the view. Until it is called, the list is empty and the
 * count is 0.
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
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCardTuiJianAdapter extends BaseAdapter {

    private Context ctx;
    private List<TimeLimitShop> data = new ArrayList<>();

    public ShopCardTuiJianAdapter(Context ctx) {
        this.ctx = ctx;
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

    public void setData(List<TimeLimitShop> data) {
        // The given list is held by reference, not copied, and notifyDataSetChanged makes the list
        // view rebind its rows from it.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.item_show_card_tuijian, null);
            holder.iv_img = (ImageView) view.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_price_0 = (TextView) view.findViewById(R.id.tv_price_0);
            holder.tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        TimeLimitShop item = data.get(position);

        // The screen width less 50 px is split three ways with integer division. On a 1080 px
        // screen that gives (1080-50)/3 = 343, and the picture is 343-10 = 333 px square.
        int linearWidth = (ScreenUtils.getScreenWidth(ctx)-50) / 3;
        int picWidth = linearWidth -10;
        int picHegiht = picWidth;
        // The image's existing layout params are edited in place, so the layout must give iv_img
        // params before this runs.
        android.view.ViewGroup.LayoutParams params = holder.iv_img
                .getLayoutParams();
        params.width = picWidth;
        params.height = picHegiht;
        holder.iv_img.setLayoutParams(params);

        ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_img);
        // The formatted real price is split on a literal dot (escaped, because split takes a
        // regex). A string such as "12.50" gives "12" for tv_price and ".50" for tv_price_0.
        String[] price1 = NumberFormatUtils.towString(item.getReal_price()).split("\\.");
        holder.tv_name.setText(item.getName());
        holder.tv_price.setText(price1[0]);
        holder.tv_price_0.setText("." + price1[1]);
        // The original price is shown with a unit suffix. OR-ing the strike-through flag on every
        // bind does no harm on recycled rows, since setting a bit that is already set changes
        // nothing.
        holder.tv_price2.setText(item.getOriginal_price() + "元");
        // Strike-through marks the original price. It is added to the paint's other flags.
        holder.tv_price2.setPaintFlags(holder.tv_price2.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
    }

    /**
     * Caches one card's image and text views, so getView only looks them up when it inflates a new
     * card.
     */
    class Holder {
        public ImageView iv_img;
        public TextView tv_name, tv_price, tv_price_0, tv_price2;
    }

}
