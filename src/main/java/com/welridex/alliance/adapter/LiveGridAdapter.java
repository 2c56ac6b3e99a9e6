/*
 * Binds LiveBean items to grid cells that show the live room's cover, title and joined-user count
 * and, when present, the user's nickname. getView reads each cell's data from the base class's
 * mData. Room fields come from getLiveroom and the nickname from getUserInfo, and the views come
 * from a ViewHolder kept in the cell's tag.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;

/**
 * 拾色直播Adapter处理类
 */
public class LiveGridAdapter extends MyBaseAdapter<LiveBean> {
    private int i = 0;
    private Fragment fragment;

    /**
     * Keeps the given fragment; the no-argument constructor leaves it null.
     */
    public LiveGridAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public LiveGridAdapter() {
    }

    /**
     * Returns null and id 0 for every position, so callers cannot get items through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getLiveroom() must be non-null for every item, since the image, title and count are read
        // from it without a check.
        LiveBean room = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the top activity from AppActivityManager rather than the parent's context.
            convertView = View.inflate(AppActivityManager.getInstance()
                    .getTopActivity(), R.layout.item_find_live, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView
                    .findViewById(R.id.iv_find_live_img);
            holder.state = (TextView) convertView
                    .findViewById(R.id.tv_find_live_state);
            holder.fl = convertView
                    .findViewById(R.id.fl);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_find_live_title);
            holder.userName = (TextView) convertView
                    .findViewById(R.id.tv_find_live_name);
            holder.online = (TextView) convertView
                    .findViewById(R.id.tv_find_live_online);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Passes img_zb_list_moren01 as the default drawable for the cover.
        ImageHelper.getInstance().displayImageWithDefault(
                room.getLiveroom().getLiveImgUrl(), holder.img, R.drawable.img_zb_list_moren01);

        holder.title.setText(room.getLiveroom().getTitle());
        // Concatenating with a space builds a String, so setText receives text rather than a
        // number.
        holder.online.setText(" " + room.getLiveroom().getJoinedUserCount());

        // Rows without user info hide the name view. Rows with user info make it visible again, so
        // a recycled row does not keep that state.
        if (room.getUserInfo() != null) {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userName.setText(" " + room.getUserInfo().getNickName());
        } else {
            holder.userName.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Views of one cell, found once when the cell is inflated and reused through the tag.
     */
    class ViewHolder {
        ImageView img;
        TextView state;
        View fl;
        TextView title;
        TextView userName;
        TextView online;
    }
}
