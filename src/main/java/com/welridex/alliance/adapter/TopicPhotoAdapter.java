/*
 * Backs a GridView of up to five picked photos, with a trailing add-button cell while fewer than
 * five are held. The images sit in the mData list inherited from MyBaseAdapter. getSize reports
 * the real image count, and getCount adds one for the add cell. Each image cell's delete button
 * calls removeItem with that cell's position. Cell sides are derived from the width passed to the
 * constructor.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.wxphoto.ImageBean;
import com.welridex.alliance.wxphoto.MyImageView;

import java.util.List;

public class TopicPhotoAdapter extends MyBaseAdapter<ImageBean> {
    /**
     * Set by each cell's MyImageView measure callback, so it holds the size from the most recent
     * measure pass of any cell.
     */
    private Point mPoint = new Point(0, 0);//用来封装ImageView的宽和高的对象
    private Context context;
    private LayoutInflater inflater;
    private GridView mGridView;
    private boolean isNetWork;//判断是否为网络图片
    /**
     * Width used for the cell size; each cell gets about a third of it.
     */
    private int width;

    public TopicPhotoAdapter(Context con, List<ImageBean> data, GridView mGridView, boolean isNetWork, int width) {
        this.context = con;
        // Assigns the inherited mData field, which MyBaseAdapter uses for its own count and item
        // access.
        this.mData = data;
        this.mGridView = mGridView;
        this.isNetWork = isNetWork;
        this.width = width;
        inflater = LayoutInflater.from(con);
    }

    /*
     * 获取本地图片，若文件价没有超过底部的加号按钮位置则多返回一个空，作为位置给底部加号
     */
    @Override
    public int getCount() {
        int count = getSize();
        // 3 images give 4 cells, the last being the add button; exactly 5 images give 5 cells and
        // no add button.
        return count == 5 ? 5 : count + 1;
    }

    public int getSize() {
        // The real number of images, as counted by MyBaseAdapter, without the extra add cell.
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads photos with getData instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The total including the add cell, used below to recognise the last position.
        final int count = getCount();
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_five_photo, null);
            vh.child_image = (MyImageView) convertView.findViewById(R.id.child_image);
            vh.image_btn_del = (ImageButton) convertView.findViewById(R.id.image_btn_del);
            // Attached only when the cell is first created; recycled cells keep the listener they
            // already have.
            vh.child_image.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int w, int h) {
                    mPoint.set(w, h);
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Side = width / 3 minus 28dp in pixels, e.g. width 1080 with 28dp = 84px gives 360 - 84 =
        // 276px; reset on each bind.
        vh.child_image.getLayoutParams().height = (width / 3) - DensityUtils.dp2px(context, 28);
        vh.child_image.getLayoutParams().width = (width / 3) - DensityUtils.dp2px(context, 28);
        // 如果当前滑动到图片末尾或者，滑动到最后，则显示一个加号按钮
        if (getSize() != 5 && position == count - 1) {
            ImageHelper.getInstance().disPlayImageResourse(R.drawable.com1201_content_img_add, vh.child_image);
            // Hidden on the add cell because a recycled cell may still show it from an earlier
            // photo.
            vh.image_btn_del.setVisibility(View.GONE);
        } else {
            // getData comes from MyBaseAdapter and returns the image at this position.
            final ImageBean ib = getData(position);
            vh.image_btn_del.setVisibility(View.VISIBLE);
            vh.image_btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the listener is replaced on each
                    // bind so it matches the cell's current position.
                    removeItem(position);
                }
            });
            // The image is loaded from the bean's path field.
            ImageHelper.getInstance().disPlayImageResourse(ib.path, vh.child_image);
        }
        return convertView;
    }

    /**
     * Holds the photo view and its delete button for one grid cell.
     */
    public class ViewHolder {
        public MyImageView child_image;
        public ImageButton image_btn_del;
    }
}
