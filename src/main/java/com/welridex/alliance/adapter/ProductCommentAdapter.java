/*
 * Shows product reviews with avatar, name, date, text, star rating and up to three pictures, or
 * else a single "nothing" row. The type field chooses the mode. setType(3) makes getCount return
 * 1, so getView shows only the placeholder, and addItem switches type to 1, which hides the rating
 * bar in views inflated after that. Tapping a picture opens a full-screen viewer with all of that
 * review's pictures.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.myImageView.ImageViewActivity;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.view.RatingBar;
import com.welridex.alliance.widget.NoScrollGridView;

public class ProductCommentAdapter extends MyBaseAdapter<PingLunModel> {

    private Context ctx;
    private boolean isImg = false;

    /**
     * 3 means empty-state mode, and addItem sets 1. Both getCount and getView read it, so changing
     * it changes the row count and the row layout.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public ProductCommentAdapter(Context ctx, int num, boolean isImg) {
        this.ctx = ctx;
        this.isImg = isImg;
    }

    @Override
    public int getCount() {
        // Returns 1 even when the list holds items, so no item is read in this mode.
        if (type == 3) {
            return 1;
        }
        return super.getCount();
    }

    @Override
    public void addItem(PingLunModel data, int positon) {
        // Adding any item leaves empty-state mode, since type becomes 1 instead of 3.
        type = 1;
        super.addItem(data, positon);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(ctx, R.layout.item_product_comment, null);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);

            holder.tv_nothing = convertView.findViewById(R.id.tv_nothing);
            holder.ll_content = convertView.findViewById(R.id.ll_content);

            holder.rating = (RatingBar) convertView.findViewById(R.id.rating);
            // Checked only when a view is first inflated; recycled views keep the rating
            // visibility they were created with.
            if (type == 1) {
                holder.rating.setVisibility(View.GONE);
            }

            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.gv_img = (NoScrollGridView) convertView.findViewById(R.id.gv_img);
            holder.fl = (FrameLayout)convertView.findViewById(R.id.fl);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Visibility is set both ways on every bind, because a recycled view may come from the
        // other mode.
        if (type == 3) {
            holder.tv_nothing.setVisibility(View.VISIBLE);
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.tv_nothing.setVisibility(View.GONE);
            holder.ll_content.setVisibility(View.VISIBLE);

            final PingLunModel item = getData(position);
            ImageHelper.getInstance().displayImageToCircle(item.getHead_url(), holder.iv_logo);
            String uName = item.getNick_name();
            if (TextUtils.isEmpty(uName)) {
                holder.tv_name.setText("匿名");
            } else {
                // A non-zero is_anonymous shows only the first character followed by four
                // asterisks, so "abc" becomes "a****". An empty or null name always shows the
                // anonymous label.
                holder.tv_name.setText(item.getIs_anonymous() == 0 ? uName : uName.substring(0, 1) + "****");
            }
            holder.tv_time.setText(DateUtils.formatDateOnly(item.getCreate_time()));

            holder.tv_comment.setText(item.getDescriptions());
            // A missing level, or one below 1, shows five stars; "3.5" shows 3.5. A non-numeric
            // level makes Float.parseFloat throw NumberFormatException.
            if (TextUtils.isEmpty(item.getLevel())) {
                holder.rating.setStar(5);
            } else {
                float level = Float.parseFloat(item.getLevel());
                if (level < 1) {
                    holder.rating.setStar(5);
                } else {
                    holder.rating.setStar(level);
                }
            }

            if (isImg) {
                holder.gv_img.setVisibility(View.VISIBLE);

                // More than three pictures shows a total-count label and only the first three, so
                // five pictures give "共5张" and three cells.
                if (item.getImageArray().length > 3) {
                    holder.tv_num.setText("共" + item.getImageArray().length + "张");
                    holder.tv_num.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_num.setText("");
                    holder.tv_num.setVisibility(View.GONE);
                }

                String[] Img = item.getImageArray();
                if (Img.length > 3) {
                    String[] newImg = new String[3];
                    for (int i = 0; i < 3; i++) {
                        newImg[i] = Img[i];
                    }
                    holder.gv_img.setAdapter(new TopicImageAdapter(ctx, newImg, newImg, 3));
                } else {
                    holder.gv_img.setAdapter(new TopicImageAdapter(ctx, item.getImageArray(), item.getImageArray(), 3));
                }

            } else {
                holder.gv_img.setVisibility(View.GONE);
                holder.tv_num.setVisibility(View.GONE);
            }
            // The grid shows the first pictures in their original order, so the clicked position
            // also indexes the full array sent to the viewer.
            holder.gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent intent = new Intent(ctx, ImageViewActivity.class);
                    intent.putExtra("data", item.getImageArray()).putExtra("extra_image", position);
                    ctx.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView iv_logo;
        public RatingBar rating;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_comment;
        public TextView tv_num;
        public NoScrollGridView gv_img;
        public FrameLayout fl;
        public View tv_nothing;
        public View ll_content;

    }
}
