/*
 * Lists spokesman entries, each showing an image, a user name and a description from the list
 * given to setData, which is held as is and redrawn at once.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.SpokesmanItemBean;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.UiUtils;

import java.util.List;

public class SpokesmanAdapter extends BaseAdapter {
    private List<SpokesmanItemBean> mData;

    public void setData(List<SpokesmanItemBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData is called the list is null, and the adapter reports no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data is read only inside getView through mData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpokesmanItemBean bean = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with the application context from UiUtils and without a parent, so the
            // layout root's own layout params are not applied.
            convertView = View.inflate(UiUtils.getInstance().getApplicationContext(), R.layout.item_spokesman_list, null);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_spokesman_item_img);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_spokesman_item_username);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_spokesman_item_desc);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both paths, so new and reused views are filled by the
        // same code.
        holder = (ViewHolder) convertView.getTag();
        ImageHelper.getInstance().displayImage(bean.getImg(), holder.img);
        holder.userName.setText(bean.getUsername());
        holder.desc.setText(bean.getDesc());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView userName;
        TextView desc;
    }

}
