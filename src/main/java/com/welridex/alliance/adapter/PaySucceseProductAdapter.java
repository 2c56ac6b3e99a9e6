/*
 * Shows products as square pictures, each with a name, the real price and a struck-through
 * original price. setData swaps in the whole list, and each bind sizes the picture from the screen
 * width.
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
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PaySucceseProductAdapter extends BaseAdapter {

    private Context ctx;
    private List<TimeLimitShop> data = new ArrayList<>();

    public PaySucceseProductAdapter(Context ctx) {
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

    /**
     * Keeps the caller's list reference, so later changes to that list show on the next refresh.
     */
    public void setData(List<TimeLimitShop> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(ctx, R.layout.item_pay_succese_product, null);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price2 = (TextView) convertView.findViewById(R.id.tv_price2);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TimeLimitShop item = data.get(position);
        // A third of the screen width less 10 px, used for both sides to keep the picture square;
        // a 1080 px screen gives 350 px.
        int w = ScreenUtils.getScreenWidth(ctx)/3  - 10;
        ViewGroup.LayoutParams lp = holder.iv_img.getLayoutParams();
        lp.width = w;
        lp.height = w;
        holder.iv_img.setLayoutParams(lp);
        ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_img);
        holder.tv_name.setText(item.getName());
        // Prices are shown as the getters return them with the yuan sign appended, without number
        // formatting.
        holder.tv_price.setText(item.getReal_price() + "元");
        holder.tv_price2.setText(item.getOriginal_price() + "元");
        //中划线
        holder.tv_price2.setPaintFlags(holder.tv_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    class Holder {
        public ImageView iv_img;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_price2;
    }
}
