/*
 * Shows collected products as rows with an image, a stock icon, prices, a collection count and a
 * star rating, all taken from the base adapter's data. When an item has an image, the image and
 * two containers are sized to a quarter of the screen width. getItem and getItemId return fixed
 * null and 0, so row data is read through getData(i).
 */
package com.welridex.alliance.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.view.RatingBar;

public class MyCollectAdapter2 extends MyBaseAdapter<MyCollection> {


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with the application context rather than viewGroup's context.
            view = View.inflate(MyApplication.getInstance(), R.layout.item_my_collect2, null);
            holder.iv_img = (ImageView) view.findViewById(R.id.iv_image1);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_namem);
            holder.tv_real_price = (TextView) view.findViewById(R.id.tv_real_price);
            holder.tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
            holder.tv_inventory_num = (TextView) view.findViewById(R.id.tv_inventory_num);
            holder.line_layout_item = (LinearLayout) view.findViewById(R.id.line_layout_item);
            holder.line_layout_item1 = (LinearLayout) view.findViewById(R.id.line_layout_item1);
            holder.item_my_collect_status = (ImageView) view.findViewById(R.id.item_my_collect_status);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.rating);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyCollection item = getData(i);

        // 铺图片
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_img);

            imageWH(holder.iv_img, holder.line_layout_item, holder.line_layout_item1);
        } else {
            holder.iv_img.setImageDrawable(null);
        }


        // Status 1 picks one icon; every other status value picks the other.
        if (item.getStatus() == 1) {
            holder.item_my_collect_status.setImageResource(R.drawable.icon_wodeshifu_xianhuo);
        } else {
            holder.item_my_collect_status.setImageResource(R.drawable.icon_wodeshifu_quehuo);
        }

        holder.tv_name.setText(item.getName());
        holder.tv_real_price.setText("￥" + item.getReal_price() + "元");
        holder.tv_original_price.setText("市场价：￥" + item.getOriginal_price() + "元");
        // A null collection count is shown as "0".
        holder.tv_inventory_num.setText("被收藏：" + (item.getInventorynum() == null ? "0" : item.getInventorynum()));
        // Ratings below 1, e.g. 0, are shown as five stars.
        if (item.getAvglevel() < 1)
            holder.ratingBar.setStar(5);
        else
            holder.ratingBar.setStar(item.getAvglevel());

        return view;
    }

    /**
     * 布局
     *
     * @param iv_img
     */
    private void imageWH(ImageView iv_img, LinearLayout layout_item, LinearLayout line_ratingbar) {
        ScreenUtils.getScreenHeight(MyApplication.getInstance());
        int width = ScreenUtils.getScreenWidth(MyApplication.getInstance());
        ViewGroup.LayoutParams params = iv_img.getLayoutParams();
        // e.g. a screen width of 1080 gives 270 px for the image's width and height, the item
        // layout's height and the second layout's width and height.
        params.height = width / 4;
        params.width = width / 4;

        ViewGroup.LayoutParams item_params = layout_item.getLayoutParams();
        item_params.height = width / 4;

        ViewGroup.LayoutParams image_params = line_ratingbar.getLayoutParams();
        image_params.height = width / 4;
        image_params.width = width / 4;
    }

    private class ViewHolder {
        ImageView iv_img;
        ImageView item_my_collect_status;
        TextView tv_name;
        public TextView tv_real_price;
        public TextView tv_original_price;
        public TextView tv_inventory_num;
        TextView tv_num;
        RatingBar ratingBar;
        LinearLayout line_layout_item;
        LinearLayout line_layout_item1;
    }
}
