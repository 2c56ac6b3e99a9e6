/*
 * Shows picked photos in a grid followed by one trailing cell with no photo and no delete button,
 * so the count is photos.size() + 1. Each photo cell gets a RemovePhotoClickListener that removes
 * its photo from the shared photos list and redraws. Each cell's MeasureListener writes its size
 * into measuredSize. Cell sides come from the width given to the constructor.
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
import com.welridex.alliance.wxphoto.MyImageView;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.util.List;

public class PhotoGridAdapter2 extends BaseAdapter {
    private Context context;
    List<PhotoItem> photos;
    private LayoutInflater inflater;
    private int width;

    public PhotoGridAdapter2(Context context, List<PhotoItem> photos, int width) {
        this.context = context;
        this.photos = photos;
        this.width = width;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only valid for photo positions below photos.size(); the trailing cell has no PhotoItem.
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Last size reported by any cell's MyImageView, via MeasureListener.
     */
    Point measuredSize = new Point(0,0);
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if ( convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_evaluate_photo, null);
            holder.image = ((MyImageView) convertView
                    .findViewById(R.id.child_image));
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.image_btn_del);

            holder.image.setOnMeasureListener(new MeasureListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int size = photos.size();
        // path stays null for the trailing cell, so Glide is given null there.
        String path = null;
        if (position < size) {
            path = photos.get(position).imagePath;
            // Each bind gives the delete button a new listener holding this position, replacing
            // the one from the view's earlier use.
            holder.deleteButton.setVisibility(View.VISIBLE);
            // 删除图片
            holder.deleteButton.setOnClickListener(new RemovePhotoClickListener(this, position));
        } else if (position == size) {
            holder.deleteButton.setVisibility(View.GONE);
        }

        Glide.with(MyApplication.getInstance()).load(path).into(holder.image);
        // Each side is a third of width minus 28dp. With width 1080 and 28dp = 84px, the side is
        // 360 - 84 = 276px; integer division drops any remainder.
        holder.image.getLayoutParams().height = width/3 - DensityUtils.dp2px(context, 28);
        holder.image.getLayoutParams().width = width/3 - DensityUtils.dp2px(context, 28);



        return convertView;
    }


    public List<PhotoItem> getPhotos() {
        return photos;
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged to redraw.
     */
    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    public class ViewHolder {
        public MyImageView image;
        private ImageView deleteButton;
    }

}
