/*
 * Binds TimeLimitShop items into rows, each with a buy button and a collect button. A row shows
 * image, name, split price, struck-through original price, tag, saving and sale count. Collecting
 * flows from CollectClickListener, which checks login and calls addCollection, to a signed POST
 * whose reply CollectCallback turns into a toast. The context field is package-visible because
 * those helpers read it. The activity field is set only when the context is a TopHotActivity.
 */
package com.welridex.alliance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.TopHotActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.BuyClickListener;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class TimeLimitShopAdapter5 extends BaseAdapter {

    private List<TimeLimitShop> shops = new ArrayList<TimeLimitShop>();
    private View anchorView;
    Context context;
    private TopHotActivity activity;

    /**
     * The given list replaces the default empty list and is used directly. anchorView is passed
     * unchanged to each row's BuyClickListener.
     */
    public TimeLimitShopAdapter5(Context context,List<TimeLimitShop> shops,View view) {
        if(context instanceof TopHotActivity) {
            activity = (TopHotActivity) context;
        }
        this.context = context;
        this.shops = shops;
        anchorView = view;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setShops(List<TimeLimitShop> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_top_hot, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price1);
            holder.priceDecimal = (TextView) convertView.findViewById(R.id.tv_price1_0);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.tv_price2);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_zhekou);
            holder.saving = (TextView) convertView.findViewById(R.id.tv_youhui);
            holder.saleCount = (TextView) convertView.findViewById(R.id.tv_number);
            holder.shopButton = (TextView) convertView.findViewById(R.id.btn_shop);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ly_right);
            holder.collectButton = (LinearLayout) convertView.findViewById(R.id.tv_sc);
            holder.imageFrame = (FrameLayout)convertView.findViewById(R.id.fl_img);
            holder.rootFrame = (FrameLayout)convertView.findViewById(R.id.rl);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Clears the text a recycled row may carry from its previous item. The discount view is
        // hidden on every bind and is never made visible in this class.
        holder.tag.setText("");
        holder.discount.setVisibility(View.GONE);

        TimeLimitShop shop = shops.get(i);

        // With an empty image URL the recycled row's picture is cleared.
        if (!TextUtils.isEmpty(shop.getImage()))
            ImageLoader.getInstance().display(shop.getImage(), holder.image);
        else
            holder.image.setImageDrawable(null);
        holder.name.setText(shop.getName());

        // Formatting to two decimals and splitting on the dot gives the whole and fractional
        // parts. If the formatted text is "12.50", the row shows "12" and ".50". The formatted
        // text must contain a dot, or s[1] throws.
        String[] s = NumberFormatUtils.formatTwoDecimals(shop.getReal_price()).split("\\.");

        holder.price.setText(s[0]);
        holder.priceDecimal.setText("." + s[1]);
        holder.originalPrice.setText(NumberFormatUtils.formatTwoDecimals(shop.getOriginal_price()));
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tag.setText(shop.getTags());
        holder.tag.setRotation(50);

        // The saving is original minus real price as floats; for example 99.9 - 79.9 gives about
        // 20.0. A price string that does not parse throws NumberFormatException during binding.
        float f = Float.parseFloat(shop.getOriginal_price()) - Float.parseFloat(shop.getReal_price());

        holder.saving.setText("已优惠" + NumberFormatUtils.formatOneDecimal(f) + "元");

        // Measuring the right column with unspecified specs gives its natural height. That height
        // is used as both width and height of the image, so the picture is square and matches the
        // text column.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.rightLayout.measure(w, h);
        int height = holder.rightLayout.getMeasuredHeight();
        holder.image.setMinimumWidth(height);
        holder.image.setMinimumHeight(height);// 设置最小高度
        holder.image.getLayoutParams().height = height;
        holder.image.getLayoutParams().width = height;
        holder.saleCount.setText(shop.getNum() + "笔");
        // The shop is stored as a tag because CollectClickListener reads it back from the clicked
        // view. Fresh listeners are attached on every bind, so a recycled row always acts on its
        // current item.
        holder.shopButton.setTag(shop);
        holder.shopButton.setOnClickListener(new BuyClickListener(context, shop, anchorView));
         holder.collectButton.setTag(shop);
         holder.collectButton.setOnClickListener(new CollectClickListener(this));
        return convertView;
    }

    class ViewHolder {
        public TextView name;
        public TextView price;
        public TextView priceDecimal;
        public TextView originalPrice;
        public TextView discount;
        public TextView saving;
        public TextView saleCount;

        public TextView tag;
        public ImageView image;

        public TextView shopButton;

        public LinearLayout collectButton;

        public LinearLayout rightLayout;

        private FrameLayout imageFrame;
        private FrameLayout rootFrame;
    }

    /**
     * Relies on MyApplication.currentUser being non-null, which CollectClickListener checks before
     * calling. The only parameter is a signature of the user id and product id under the key
     * md5saveCollection. postWithDialog sends it and delivers the reply to a new CollectCallback.
     */
    void addCollection(TimeLimitShop shop) {
        CollectCallback callback = new CollectCallback(this);

        Map<String, String> params = new HashMap<String, String>();
        String md5 = Signer.sign(MyApplication.currentUser.getUser_id(), shop.getProduct_id());
        params.put("md5saveCollection", md5);
        VolleyUtils.postWithDialog(context,
            "http://api.shop.example/ttt/ProductCategoryEvent/saveCollection", params, callback);
    }
}
