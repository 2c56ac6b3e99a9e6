/*
 * Shows collected products with optional check boxes for choosing items. TAG maps each position to
 * its checked state: it is set false for every item at construction, changed by the row check
 * boxes and by selectAll, and shifted by removePosition so states stay with their items. Every
 * check box change passes the whole map to the listener. Each row also gets an add-to-cart click
 * handler built from a TimeLimitShop copy of the item, and the image is sized from the given
 * width.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.listener.OnAddShopCartListener;
import com.welridex.alliance.util.ImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectAdapter extends BaseAdapter {

    private Context context;
    private List<MyCollection>  data;
    private onItemClickListener listener;
    /**
     * Keys are positions 0 to size-1; getView unboxes TAG.get(i), so every shown position needs an
     * entry.
     */
    public Map<Integer,Boolean> TAG;
    /**
     * Static, so the check box visibility is shared by all instances of this adapter.
     */
    private static boolean Visibility = false;//复选框显示与隐藏
    private int Width;
    private LinearLayout rl_bar;

    /**
     * Width is a pixel width used to size each image; rl_bar is handed on to each add-to-cart
     * listener.
     */
    public MyCollectAdapter(Context context,List<MyCollection> data,onItemClickListener listener,int Width,LinearLayout rl_bar){
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.Width = Width;
        this.rl_bar = rl_bar;
        TAG = new HashMap<>();
        init();
    }

    /**
     * Puts false for each current position only; keys at or above the current size are left as
     * they are.
     */
    private void init(){
        for (int i = 0; i < data.size(); i++) {
           TAG.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final MyCollection xx = data.get(i);
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_my_collect, null);
            holder.iv_my_collect_image = (ImageView) view.findViewById(R.id.iv_my_collect_image);
            holder.tv_my_collect_title = (TextView) view.findViewById(R.id.tv_my_collect_title);
            holder.tv_my_collect_nomey1 = (TextView) view.findViewById(R.id.tv_my_collect_nomey1);
            holder.tv_my_collect_nomey2 = (TextView) view.findViewById(R.id.tv_my_collect_nomey2);
            holder.tv_my_collect_get = (TextView) view.findViewById(R.id.tv_my_collect_get);
            holder.cb_my_collect = (CheckBox) view.findViewById(R.id.cb_my_collect);
            holder.commodity_layout = (FrameLayout) view.findViewById(R.id.commodity_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            //默认为不显示
            holder.cb_my_collect.setVisibility(View.GONE);
        }

        holder.cb_my_collect.setVisibility(isVisibility()? View.VISIBLE : View.GONE);

        ImageHelper.getInstance().displayImage(xx.getImage(), holder.iv_my_collect_image);

        holder.tv_my_collect_nomey1.setText(xx.getReal_price() + "元");
        holder.tv_my_collect_nomey2.setText(xx.getOriginal_price() + "元");
        // Strike-through is added to the existing paint flags.
        holder.tv_my_collect_nomey2.setPaintFlags(holder.tv_my_collect_nomey2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_my_collect_title.setText(xx.getName());

        // The cart listener receives a TimeLimitShop carrying this item's id, image, name and both
        // prices.
        final TimeLimitShop tls = new TimeLimitShop();
        tls.setProduct_id(xx.getProduct_id());
        tls.setImage(xx.getImage());
        tls.setName(xx.getName());
        tls.setOriginal_price(xx.getOriginal_price());
        tls.setReal_price(xx.getReal_price());
        //加入购物车
        holder.tv_my_collect_get.setOnClickListener(new OnAddShopCartListener(context, tls, rl_bar));

        // The listener is replaced before setChecked below; otherwise a recycled box would report
        // its new state to the handler of its previous position. If setChecked changes the state,
        // this handler runs during binding and calls onItemClick too.
        holder.cb_my_collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TAG.put(i, true);
                } else {
                    TAG.put(i, false);

                }
                listener.onItemClick(TAG);
            }
        });

        // A missing key for i would unbox null and throw NullPointerException.
        holder.cb_my_collect.setChecked(TAG.get(i));

        FrameLayout.LayoutParams layout_commodity = (FrameLayout.LayoutParams) holder.commodity_layout.getLayoutParams();
        // e.g. Width 720 gives w = 350, used as the image's minimum and maximum size and as the
        // frame width.
        int w = Width / 2 - 10;
        holder.iv_my_collect_image.setMinimumWidth(w);
        holder.iv_my_collect_image.setMinimumHeight(w);

        holder.iv_my_collect_image.setMaxWidth(w);
        holder.iv_my_collect_image.setMaxHeight(w);

        layout_commodity.width = w;

        ViewGroup.LayoutParams layoutParams = holder.iv_my_collect_image.getLayoutParams();
        // The height stays w.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = w;
        holder.iv_my_collect_image.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.tv_my_collect_title.getLayoutParams();
        // The margin value is in pixels, not dp.
        layoutParams1.topMargin = 4;

        return view;
    }

    class ViewHolder{
        ImageView iv_my_collect_image;
        TextView tv_my_collect_title;
        TextView tv_my_collect_nomey1;
        TextView tv_my_collect_nomey2;
        TextView tv_my_collect_get;
        CheckBox cb_my_collect;
        public FrameLayout commodity_layout;
    }

    /**
     * 全选方法
     * @param b
     */
    public void selectAll(boolean b) {
        // Sets every current position, then refreshes so each bound check box takes its state from
        // TAG.
        for (int i = 0; i < data.size(); i++) {
            TAG.put(i,b);
        }
        notifyDataSetChanged();
        System.out.println("全选"+b);
    }

    public boolean isVisibility() {
        return Visibility;
    }

    /**
     * The refresh is requested before the flag changes; rows are rebound on the next layout pass,
     * which reads the new value.
     */
    public void setVisibility(boolean visibility) {
        notifyDataSetChanged();
        Visibility = visibility;
    }

    /**
     * 删除单个项
     * @param position
     */
    public void removePosition(int position) {
        // Later items shift down by one and their TAG entries shift with them, so check states
        // stay with their items.
        for (int i = position; i < data.size() - 1; i++) {
            // e.g. four items with TAG {0:f, 1:t, 2:f, 3:t} and removePosition(1) give {0:f, 1:f,
            // 2:t} once key 3 is removed. A missing entry is read as false.
            TAG.put(i, Boolean.TRUE.equals(TAG.get(i + 1)));
        }
        TAG.remove(data.size() - 1);
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除所有的值
     */
    public void removeAll() {
        // Empties the list in place, so the list passed to the constructor is emptied too.
        data.removeAll(data);
        init();
        notifyDataSetChanged();
    }
    public interface onItemClickListener{
        /**
         * The map passed is the live TAG, not a copy.
         */
        void onItemClick(Map<Integer,Boolean> map);
        void addShopping(MyCollection tr,View v);
    }

    /**
     * Only refreshes the list and prints "1".
     */
    public void RE() {
        notifyDataSetChanged();
        System.out.println("1");
    }

    /**
     * Returns the live map, so changes by the caller affect what getView shows.
     */
    public Map<Integer, Boolean> getTAG() {
        return TAG;
    }
}
