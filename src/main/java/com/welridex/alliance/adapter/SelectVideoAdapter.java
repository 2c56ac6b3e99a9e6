/*
 * Lists videos to pick from. Each row binds a VideoLoader item's thumbnail bitmap, title and
 * readable file size into a recycled row whose holder lives in the view tag. Items are read from
 * the base list adapter through getItemAt.
 */
package com.welridex.alliance.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.VideoLoader;
import com.welridex.alliance.application.MyApplication;

/**
 * 选择视频适配器
 */
public class SelectVideoAdapter extends BaseListAdapter<VideoLoader.VideoItem> {

    /**
     * Returns null instead of the item, so code that needs the bound video reads it with
     * getItemAt.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoLoader.VideoItem item = getItemAt(position);
        VideoViewHolder holder;
        if(convertView == null){
            holder = new VideoViewHolder();
            // The row is inflated with the application context, not an activity.
            convertView = View.inflate(MyApplication.getInstance(), R.layout.item_select_video, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_select_video_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_select_video_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_select_video_size);
            convertView.setTag(holder);
        }else{
            holder = (VideoViewHolder) convertView.getTag();
        }
        holder.imageView.setImageBitmap(item.getThumbnail());
        holder.nameView.setText(item.getTitle());
        // formatFileSize turns the byte count into a short string with a unit, for display only.
        holder.sizeView.setText(Formatter.formatFileSize(MyApplication.getInstance(), item.getSize()));
        return convertView;
    }

    class VideoViewHolder{
        ImageView imageView;
        TextView nameView;
        TextView sizeView;
    }
}
