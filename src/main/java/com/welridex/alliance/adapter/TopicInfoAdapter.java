/*
 * Binds a list of MyTopic replies to item_topic_info rows, keeping a ViewHolder in each row's tag
 * so recycled rows skip the view lookups. Each row shows the content, author, time, reply count
 * and a 1-based floor label. It also embeds a NoScrollListView backed by a TopicSubAdapter over
 * the topic's sub-replies. The sub-reply panel ly_add is hidden when the reply count is "" or "0",
 * and tv_ckhf toggles it otherwise. Sub-reply clicks go to an optional PublishConmentSubListener,
 * and avatar clicks open UserDetailActivity with the author's user id.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * One Intent shared by every row's avatar click; each click sets its class, flags and userId
     * extra again before starting the activity.
     */
    private Intent intent = new Intent();

    /**
     * Starts empty for the one-argument constructor; setData swaps in another list, and addData
     * appends to whichever list is current.
     */
    private List<MyTopic> data = new ArrayList<MyTopic>();

    public TopicInfoAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Keeps the given list by reference, so addData later appends into the caller's list; it must
     * be non-null because getCount calls size on it.
     */
    public TopicInfoAdapter(Context ctx, List<MyTopic> data) {
        super();
        this.ctx = ctx;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across setData or addData.
        return position;
    }

    public List<MyTopic> getData() {
        return data;
    }

    public void setData(List<MyTopic> data) {
        this.data = data;
        // notifyDataSetChanged makes the attached ListView call getView again for the visible
        // rows.
        notifyDataSetChanged();
    }

    public void addData(List<MyTopic> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Public and may stay null; the sub-reply click handler checks for null before calling it.
     */
    public PublishConmentSubListener commentSubListener;

    public void setCommentSubListener(
            PublishConmentSubListener commentSubListener) {
        this.commentSubListener = commentSubListener;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder viewHolder;
        if (v == null) {
            viewHolder = new ViewHolder();
            v = View.inflate(ctx, R.layout.item_topic_info, null);
            viewHolder.tv_content = (TextView) v.findViewById(R.id.tv_content);
            viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            viewHolder.tv_top = (TextView) v.findViewById(R.id.tv_top);
            viewHolder.tv_ckhf = (TextView) v.findViewById(R.id.tv_ckhf);
            viewHolder.tv_lou = (TextView) v.findViewById(R.id.tv_lou);
            viewHolder.ly_add = (LinearLayout) v.findViewById(R.id.ly_add);
            viewHolder.iv_head = (ImageView) v.findViewById(R.id.iv_head);
            viewHolder.iv_sex = (ImageView) v.findViewById(R.id.iv_sex);
            viewHolder.lv = (NoScrollListView) v.findViewById(R.id.lv);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Copied to final locals so the anonymous click listeners below can capture this row's
        // panel and topic.
        final LinearLayout ly_add = viewHolder.ly_add;
        final MyTopic item = data.get(position);
        viewHolder.tv_content.setText(item.getContent());
        viewHolder.tv_name.setText(item.getUsername());
        viewHolder.tv_time.setText(item.getCreate_time());
        viewHolder.tv_top.setText(item.getTopicnum() + "");
        // position 0 shows "1楼", position 4 shows "5楼".
        viewHolder.tv_lou.setText((position + 1) + "楼");
        if (!TextUtils.isEmpty(item.getImage_url())) {
            ImageHelper.getInstance().displayImage(item.getImage_url(),
                    viewHolder.iv_head);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous author's avatar.
            viewHolder.iv_head.setImageDrawable(null);
        }
        // Only gender "0" gets the female icon; null, "", "1" or any other value gets the male
        // icon.
        if (item != null && item.getGender() != null
                && !item.getGender().equals("") && item.getGender().equals("0")) {
            viewHolder.iv_sex.setImageResource(R.drawable.info01_content_sex_woman);
        } else {
            viewHolder.iv_sex.setImageResource(R.drawable.info01_content_sex_man);
        }
        // getTopicnum must be non-null here. Visibility is reset on every bind because a recycled
        // row may still have the panel in the other state.
        if (item.getTopicnum().equals("") || item.getTopicnum().equals("0")) {
            ly_add.setVisibility(View.GONE);
        } else {
            ly_add.setVisibility(View.VISIBLE);
        }
        // A null sub-reply list becomes an empty list, so both the sub-adapter and the click
        // handler always have a list to read.
        final List<MyTopic_Item> item_sub = item.getTopiclist() != null ? item.getTopiclist() : new ArrayList<MyTopic_Item>();
        // A new sub-adapter and a new item listener are set on every bind, so a recycled row never
        // shows or reports the previous topic's replies.
        viewHolder.lv.setAdapter(new TopicSubAdapter(ctx, item_sub));
        viewHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int _position, long id) {
                // Passes the parent topic, the clicked sub-reply and the outer row position, not
                // the sub-reply's own index.
                if (commentSubListener != null) {
                    commentSubListener.onConmentSubClick(item,
                            item_sub.get(_position), position);
                }
            }
        });
        // 查看回复
        viewHolder.tv_ckhf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no replies the toggle does nothing, so the panel stays hidden as set during
                // binding.
                if (item.getTopicnum().equals("")
                        || item.getTopicnum().equals("0")) {
                    return;
                }
                // isShown is true only when the panel and all its ancestors are visible; here it
                // flips the panel between GONE and VISIBLE.
                if (ly_add.isShown()) {
                    ly_add.setVisibility(View.GONE);
                } else {
                    ly_add.setVisibility(View.VISIBLE);
                }
            }
        });
        viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(ctx, UserDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when ctx is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", item.getUser_id());
                ctx.startActivity(intent);
            }
        });
        return v;
    }

    /**
     * Implemented by the screen that owns the list to react to a tapped sub-reply under a given
     * topic.
     */
    public interface PublishConmentSubListener {
        public void onConmentSubClick(MyTopic item, MyTopic_Item item_sub,
                                      int position);
    }

    class ViewHolder {
        TextView tv_content, tv_name, tv_time, tv_top, tv_ckhf, tv_lou;
        LinearLayout ly_add;
        ImageView iv_head, iv_sex;
        NoScrollListView lv;
    }
}
