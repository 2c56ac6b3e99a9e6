/*
 * Renders product comments (PingLunModel) in a list whose behavior depends on an integer mode and
 * on a showImages flag fixed at construction. Mode 3 replaces the whole list with one "no
 * comments" row. Mode 1 hides the star rating on rows as they are inflated. insertItem moves mode
 * 3 to mode 1, so the first inserted comment replaces the empty row. For real comments, getView
 * masks anonymous names, defaults missing ratings to five stars, and fills an image grid with at
 * most three thumbnails. Each bind attaches a CommentImageClickListener that opens the full image
 * set.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.RatingBar;
import com.welridex.alliance.widget.NoScrollGridView;

public class CommentAdapter extends BaseListAdapter<PingLunModel> {
    /**
     * Package-visible because CommentImageClickListener reads it to start the image viewer
     * activity.
     */
    Context context;
    private boolean showImages = false;
    private int mode = 0;

    public CommentAdapter(Context context, int mode, boolean showImages) {
        this.context = context;
        this.mode = mode;
        this.showImages = showImages;
    }

    /**
     * Changing the mode redraws immediately, and in mode 3 getCount drops to 1.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    // Mode 3 shows a single "no comments" row.
    @Override
    public int getCount() {
        return mode == 3 ? 1 : super.getCount();
    }

    @Override
    public void insertItem(PingLunModel item, int position) {
        // Leaving mode 3 before inserting matters: otherwise getCount would stay at 1 and the new
        // comment would never show.
        if (mode == 3) {
            mode = 1;
        }
        super.insertItem(item, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = View.inflate(context, R.layout.item_product_comment,
                    null);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_comment);
            holder.emptyView = convertView.findViewById(R.id.tv_nothing);
            holder.contentView = convertView.findViewById(R.id.ll_content);
            holder.rating = (RatingBar) convertView.findViewById(R.id.rating);

            // This check runs only when a row is inflated. A recycled row keeps whatever rating
            // visibility it got at creation time.
            if (mode == 1) {
                holder.rating.setVisibility(View.GONE);
            }

            holder.imageCount = (TextView) convertView.findViewById(R.id.tv_num);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.gv_img);
            holder.frame = (FrameLayout) convertView.findViewById(R.id.fl);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // In mode 3 no model is read, so the single row works even when the backing list is empty.
        if (mode == 3) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            PingLunModel model = getItemAt(position);
            ImageLoader.getInstance().displayCircle(model.getHead_url(), holder.logo);
            String userName=model.getNick_name();
            // An empty nick name shows a fixed anonymous label. Otherwise, is_anonymous 0 shows
            // the full name and any other value keeps the first character plus four asterisks, so
            // "abc" becomes "a****".
            if (TextUtils.isEmpty(userName)) {
                holder.name.setText("匿名");
            } else {
                holder.name.setText(model.getIs_anonymous()==0?userName:userName.substring(0, 1) + "****");
            }
            holder.time.setText(DateUtils.formatDateOnly(model.getCreate_time()));
            holder.content.setText(model.getDescriptions());

            // Empty levels and levels below 1 both show five stars, while "3.5" shows 3.5. A
            // non-numeric level makes Float.parseFloat throw a NumberFormatException.
            if(TextUtils.isEmpty(model.getLevel())){
                holder.rating.setStar(5);
            }else{
                float level=Float.parseFloat(model.getLevel());
                if(level<1){
                    holder.rating.setStar(5);
                }else{
                    holder.rating.setStar(level);
                }
            }
            if (showImages) {
                holder.imageGrid.setVisibility(View.VISIBLE);
                // The count label appears only when some images are hidden. With 5 images it shows
                // the total of 5 while the grid gets the first 3. With 3 or fewer images the label
                // is cleared and hidden.
                if (model.getImageArray().length > 3) {
                    holder.imageCount.setText("共" + model.getImageArray().length + "张");
                    holder.imageCount.setVisibility(View.VISIBLE);
                } else {
                    holder.imageCount.setText("");
                    holder.imageCount.setVisibility(View.GONE);

                }
                String[] images = model.getImageArray();
                // At most three thumbnails are shown.
                if (images.length > 3) {
                    String[] imageIds = new String[3];
                    for (int i = 0; i < 3; i++) {
                        imageIds[i] = images[i];
                    }
                    // The trimmed array is passed for both image arguments, so the grid never sees
                    // more than three entries.
                    holder.imageGrid.setAdapter(new ImageGridAdapter(context, imageIds, imageIds, 3));
                } else {
                    holder.imageGrid.setAdapter(new ImageGridAdapter(context, model.getImageArray(), model.getImageArray(), 3));
                }
            } else {
                holder.imageGrid.setVisibility(View.GONE);
                holder.imageCount.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind so that a recycled grid opens the images of
            // the comment it currently shows.
            holder.imageGrid.setOnItemClickListener(new CommentImageClickListener(this, model));
        }
        return convertView;
    }

    class CommentHolder {
        public ImageView logo;
        public TextView name;
        public TextView time;
        public TextView content;
        NoScrollGridView imageGrid;
        public View emptyView;
        public TextView imageCount;
        public View contentView;
        public RatingBar rating;
        FrameLayout frame;
    }

}
