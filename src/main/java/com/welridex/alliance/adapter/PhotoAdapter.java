/*
 * Backs a photo grid for an evaluation: one cell per chosen image with a delete button, plus a
 * final extra cell with no picture and no delete button. Deleting removes the image from the
 * adapter's list and refreshes the grid, and getList hands that same list to callers. Each cell is
 * sized to a third of the given width less 28dp.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.wxphoto.ImageBean;
import com.welridex.alliance.wxphoto.MyImageView;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private List<ImageBean> data;// 图片数据
    private Context context;
    /**
     * Filled by each cell's measure listener, so it holds the size from the most recent
     * measurement of any cell.
     */
    private Point mPoint = new Point(0, 0);// 用来封装ImageView的宽和高的对象
    private int width;
    private LayoutInflater inflater;

    public PhotoAdapter(Context context, List<ImageBean> data, int width) {
        this.context = context;
        this.data = data;
        this.width = width;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One more than the number of images, for the trailing cell that has none.
        return data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_evaluate_photo, null);
            holder.child_image = (MyImageView) convertView
                    .findViewById(R.id.child_image);
            holder.image_btn_del = (ImageButton) convertView
                    .findViewById(R.id.image_btn_del);
            holder.child_image.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = null;
        if (position < data.size()) {
            final ImageBean bean = data.get(position);
            path = bean.path;
            holder.image_btn_del.setVisibility(View.VISIBLE);
            // Set again on every bind so the captured position matches the row the recycled view
            // now shows; the removal is made on the shared list.
            holder.image_btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else if (position == data.size()) {
            // The trailing cell hides the delete button and loads a null path, so it shows no
            // image from the list.
            holder.image_btn_del.setVisibility(View.GONE);
            path = null;
        }
        Glide.with(MyApplication.getInstance()).load(path).into(holder.child_image);
        // For a width of 1080 px at a density of 3, each side is 360 − 84 = 276 px.
        holder.child_image.getLayoutParams().height = width/3 - DensityUtils.dp2px(context,28);
        holder.child_image.getLayoutParams().width = width/3 - DensityUtils.dp2px(context,28);

        return convertView;
    }

    public class ViewHolder {
        public MyImageView child_image;
        private ImageView image_btn_del;

    }

    /**
     * @return the list
     */
    public List<ImageBean> getList() {
        return data;
    }

    /**
     * Does not call notifyDataSetChanged, so the grid shows the new list only on its next refresh.
     */
    public void setData(List<ImageBean> data) {
        this.data = data;
    }
}
