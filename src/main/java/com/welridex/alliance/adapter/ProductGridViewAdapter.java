/*
 * Shows products in a two-column grid with a picture, a name, the price split into integer and
 * decimal parts, and a sales count. getCount can cap the number of cells with maxCount, and each
 * cell's column and whether it sits in the last row choose its padding.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.UiUtils;

public class ProductGridViewAdapter extends MyBaseAdapter<TimeLimitShop> {

    private Context ctx;
    private int maxCount = 0;

    public ProductGridViewAdapter() {
        this.ctx = MyApplication.getInstance();
    }

    public ProductGridViewAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public Object getItem(int position) {
        // Always null; getView reads rows through getData instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Zero means no cap. Otherwise the result is the smaller of the list size and maxCount, so
        // 7 items with a cap of 4 show 4.
        if (maxCount == 0) {
            return super.getCount();
        } else {
            return super.getCount() > maxCount ? maxCount : super.getCount();
        }
    }

    /**
     * Does not refresh the grid by itself.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(ctx, R.layout.item_product_grid, null);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.cv = convertView.findViewById(R.id.cv);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price_0 = (TextView) convertView.findViewById(R.id.tv_price_0);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int type = position % 2;
        // Only the last row gets 10dp bottom padding. With 5 cells the last row is 2, which only
        // position 4 matches; with 6 cells positions 4 and 5 both match.
        int bottom = position / 2 == (getCount() - 1) / 2 ? UiUtils.getInstance().dp2px(10) : 0;

        // Even positions form the left column and get left padding, odd ones the right column and
        // right padding, so the inner sides next to the gap get no padding.
        if (type == 0) {//偶数位
            holder.cv.setPadding(UiUtils.getInstance().dp2px(10),
                    0, 0, bottom);
        } else {//奇数位
            holder.cv.setPadding(0,
                    0, UiUtils.getInstance().dp2px(10), bottom);
        }
        TimeLimitShop item = getData(position);

        holder.tv_title.setText(item.getName());
        String s = NumberFormatUtils.towString(item.getReal_price());
        // A price string such as "12.50" puts "12" in tv_price and ".50" in tv_price_0. A string
        // with no dot yields one element, and reading ss[1] throws.
        String ss[] = s.split("\\.");
        holder.tv_price.setText(ss[0]);
        holder.tv_price_0.setText("." + ss[1]);

        // A null sales count shows as 0.
        holder.tv_num.setText("销售量：" + ((item.getNum() == null) ? "0" : item.getNum()));

        // Picture height is half of the screen width less 30 px, so a 1080 px screen gives 525 px;
        // only the height is set.
        int w = (ScreenUtils.getScreenWidth(ctx) - 30) / 2;

        holder.iv_logo.getLayoutParams().height = w;

        ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_logo);
        return convertView;
    }

    class ViewHolder {
        public View cv;
        public ImageView iv_logo;
        public TextView tv_title;
        public TextView tv_price;
        public TextView tv_price_0, tv_price_s;
        public TextView tv_msg;
        public TextView tv_num;

    }
}
