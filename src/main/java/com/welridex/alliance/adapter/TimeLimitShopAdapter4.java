/*
 * Binds limited-time sale items for TimeLimitShopActivity: image, name, discounted price,
 * struck-through original price, and the sold percentage on a progress bar. getView sizes the
 * image from the screen width, pads each cell by position parity and by whether it is last, and
 * posts a MarginAdjuster to run after the name is set. The discounted price is computed from the
 * real price and the discount and written back onto the shop with setZkprice on every bind. The
 * list is held by reference and replaced through setShops.
 */
package com.welridex.alliance.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.TimeLimitShopActivity;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.UiHelper2;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitShopAdapter4 extends BaseAdapter {

    private List<TimeLimitShop> shops = new ArrayList<TimeLimitShop>();
    TimeLimitShopActivity activity;

    public TimeLimitShopAdapter4(TimeLimitShopActivity activity,
                                 List<TimeLimitShop> shops) {
        this.activity = activity;
        this.shops = shops;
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

    public void setShops(List<TimeLimitShop> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeLimitShopViewHolder holder;
        if (null == convertView) {
            holder = new TimeLimitShopViewHolder();
            convertView = View.inflate(activity, R.layout.item_time_shop2, null);
            holder.centerLayout = (LinearLayout) convertView.findViewById(R.id.ly_center);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ly_bottom);
            holder.frameView = convertView.findViewById(R.id.fl);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price1View = (TextView) convertView.findViewById(R.id.tv_price1);
            holder.price2View = (TextView) convertView.findViewById(R.id.tv_price2);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            holder.buyButton = (TextView) convertView.findViewById(R.id.btn_shop);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.my_progress);
            convertView.setTag(holder);
        } else {
            holder = (TimeLimitShopViewHolder) convertView.getTag();
        }
        TimeLimitShop shop = shops.get(position);
        // Half of the screen width minus 30 px, e.g. 1080 px gives 525; the image height is set to
        // this value on each bind.
        int imgwidth = (ScreenUtils.getScreenWidth(activity) - 30) / 2;
        holder.imageView.getLayoutParams().height = imgwidth;

        if (!TextUtils.isEmpty(shop.getImage())) {
            int d = (int) DensityUtils.pxToDp(activity, activity.getResources().getDimension(R.dimen.x98));
            ImageLoader.getInstance().display(shop.getImage(), holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // Even positions get 10dp left padding and odd ones 10dp right padding; the last position
        // also gets 10dp bottom padding, e.g. with 5 items position 4 gets left and bottom
        // padding.
        int i = position % 2;
        // flag first holds the position, then is replaced by the bottom padding in px.
        int flag = position;
        if (flag == getCount() - 1)
            flag = UiHelper2.getInstance().dpToPx(10);
        else
            flag = 0;
        if (i == 0) {
            holder.frameView.setPadding(UiHelper2.getInstance().dpToPx(10), 0, 0, flag);
        } else {
            holder.frameView.setPadding(0, 0, UiHelper2.getInstance().dpToPx(10), flag);
        }

        LinearLayout center = holder.centerLayout;
        LinearLayout bottom = holder.bottomLayout;
        TextView nameView = holder.nameView;
        nameView.setText("" + shop.getName());
        // Posted so the adjuster runs later on the UI thread, after this bind returns and the new
        // name can take part in layout.
        nameView.post(new MarginAdjuster(this, nameView, center, bottom));
        // Real price string times discount, e.g. "100" and 0.8 give 80.0 before formatting; an
        // unparsable price throws out of getView because this line is outside the try.
        String precent =
                NumberFormatUtils.towString(Float.parseFloat(shop
                        .getReal_price()) * shop.getDiscount());
        shop.setZkprice(precent);

        SpannableString spannableString = new SpannableString(precent);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
                DensityUtils.spToPx(activity, 10.0F));
        // Shrinks only the last character of the price text to 10sp.
        spannableString.setSpan(absoluteSizeSpan, precent.length() - 1,
                precent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.price1View.setText(spannableString);
        holder.price2View.setText(NumberFormatUtils.towString(shop
                .getOriginal_price()));

        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside
        // strike-through.
        holder.price2View.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both timestamps are used only by the log lines below.
        long end_time = DateUtils.parseDateTime(shop.getEndtime()).getTime();
        long now_time = System.currentTimeMillis();
        Log.i("myTest", "end_time" + DateUtils.formatTimestamp(end_time));
        Log.i("myTest", "test_time2" + DateUtils.formatTimestamp(now_time));

        try {
            double num =Double.parseDouble(shop.getNum());
            double max = (double) shop.getLimit_count();
            // Percentage of the limit sold, truncated: 30 of 120 gives 25. A limit of 0 does not
            // throw; the double division gives Infinity or NaN, which the cast turns into
            // Integer.MAX_VALUE and 0.
            int mm_progress = (int) (num / max * 100);

            holder.numberView.setText("已抢购"
                    + mm_progress + "%");
            holder.progressBar.setSecondaryProgress(mm_progress);
        } catch (NumberFormatException e) {

            e.printStackTrace();

            // A non-numeric sold count clears the label and empties the secondary progress.
            holder.numberView.setText("");
            holder.progressBar.setSecondaryProgress(0);
        }
        return convertView;
    }

    static class TimeLimitShopViewHolder {
        public View frameView;
        LinearLayout centerLayout, bottomLayout;
        public ProgressBar progressBar;
        public ImageView imageView;
        public TextView nameView, price1View, price2View, timeView, numberView;
        public TextView buyButton;
    }
}
