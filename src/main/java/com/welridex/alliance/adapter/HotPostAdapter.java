/*
 * Shows a hot-post list whose first row is always a fixed banner image and whose other rows bind
 * HotPostBean.DataBean entries. getViewTypeCount and getItemViewType keep the two row layouts in
 * separate recycling pools, so each branch of getView receives only its own kind of view. Taps on
 * a post row or its share button go to small listener classes. These read the adapter's
 * IntPairCallback when the tap happens and report the row position with 0 for the row and 1 for
 * share. setPosts and setShowHeader store values without refreshing, so the caller triggers
 * notifyDataSetChanged.
 */
package com.welridex.alliance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.HotPostBean;

import java.util.ArrayList;
import java.util.List;

public class HotPostAdapter extends BaseAdapter {

    /**
     * Package-visible so PostItemClickListener and HotPostShareClickListener can read it at click
     * time. A null value makes taps do nothing.
     */
    IntPairCallback listener;
    private List<HotPostBean.DataBean> posts = new ArrayList<>();
    private boolean showHeader = false;

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    /**
     * Stored by reference without notifying the view, so changes appear only after the caller
     * refreshes the adapter.
     */
    public void setPosts(List<HotPostBean.DataBean> posts) {
        this.posts = posts;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    // The first row is a banner image, every other row is a post.
    @Override
    public int getItemViewType(int position) {
        // Type values must stay below getViewTypeCount, which returns 2, or the view recycler will
        // fail.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // The banner occupies position 0 inside this count, so the post at index 0 is counted but
        // its fields are never bound.
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                SingleImageHolder holder1;
                if (convertView == null) {
                    holder1 = new SingleImageHolder();
                    // Inflating with a null parent drops the layout's root parameters, and the row
                    // then takes the list's default sizing.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_img, null, false);
                    holder1.image = (ImageView) convertView.findViewById(R.id.singleIv);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (SingleImageHolder) convertView.getTag();
                }
                // The banner always shows the same bundled drawable, regardless of data.
                holder1.image.setImageResource(R.drawable.retie_img_banner01);
                break;
            case 1:
                HotPostHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotpost, null, false);
                    holder = new HotPostHolder();
                    holder.title = (TextView) convertView.findViewById(R.id.postTitleTv);
                    holder.content = (TextView) convertView.findViewById(R.id.goodsInfoTv);
                    holder.time = (TextView) convertView.findViewById(R.id.timeTv);
                    holder.userName = (TextView) convertView.findViewById(R.id.fromWhichUserTv);
                    holder.logo = (ImageView) convertView.findViewById(R.id.goodsLogoIv);
                    holder.shareButton = (Button) convertView.findViewById(R.id.shareBtn);
                    holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.postItemLl);
                    holder.bottomSpace = convertView.findViewById(R.id.bottomSpace);

                    convertView.setTag(holder);
                } else {
                    holder = (HotPostHolder) convertView.getTag();
                }
                // The spacer is shown only on the final row and hidden on the others, which resets
                // recycled rows.
                holder.bottomSpace.setVisibility(position == posts.size() - 1 ? View.VISIBLE : View.GONE);
                holder.title.setText(posts.get(position).getTitle());
                holder.content.setText(posts.get(position).getContent());
                // Glide loads the post image center-cropped into the logo and shows a bundled
                // placeholder until the load finishes.
                com.bumptech.glide.Glide.with(parent.getContext()).load(posts.get(position).getImage())
                        .centerCrop()
                        .placeholder(R.drawable.img_todayhot_list01zanwei)
                        .into(holder.logo);
                holder.time.setText(posts.get(position).getTime() + "分钟前");
                // Listeners are recreated on each bind so a recycled row reports its current
                // position, not the one it was first built for.
                holder.itemLayout.setOnClickListener(new PostItemClickListener(this, position));
                holder.shareButton.setOnClickListener(new HotPostShareClickListener(this, position));
                break;
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    static class HotPostHolder {
        private TextView title, content, time, userName;
        private ImageView logo;
        private Button shareButton;
        private LinearLayout itemLayout;
        private View bottomSpace;
    }

    static class SingleImageHolder {
        private ImageView image;
    }

}
