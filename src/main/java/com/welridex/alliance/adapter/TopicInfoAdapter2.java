/*
 * Binds MyTopic replies to item_topic_info2 rows, reusing a ViewHolder stored in each row's tag.
 * Each row shows the author name, content, comment and like counts, a floor label, a circular
 * avatar, a gender icon and a relative time from DateUtils.getTimeAgo. At most two sub-replies are
 * embedded through TopicSubAdapter2. tv_more and a divider line appear whenever the topic has any
 * sub-replies. Tapping the avatar opens UserDetailActivity with the author's user id.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopicInfoAdapter2 extends BaseAdapter {
    private Context ctx;
    /**
     * A single Intent reused by every avatar click; its class, flags and userId extra are set
     * again on each click.
     */
    private Intent intent = new Intent();
    /**
     * Starts empty; with no list-taking constructor, rows appear only after setData or addData.
     */
    private List<MyTopic> data = new ArrayList<MyTopic>();


    public TopicInfoAdapter2(Context ctx) {
        this.ctx = ctx;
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
        return position;
    }


    /**
     * Keeps the given list by reference, and a later addData appends into that same list.
     */
    public void setData(List<MyTopic> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<MyTopic> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Optional and public; it is stored for the owning screen through setCommentSubListener.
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
            // Inflates with the top activity from AppActivityManager rather than ctx, so the row takes
            // that activity's theme. ctx is still used for the sub-adapter and for navigation.
            v = View.inflate(AppActivityManager.getInstance().getTopActivity(),
                    R.layout.item_topic_info2, null);
            viewHolder.tv_content = (TextView) v.findViewById(R.id.tv_content);
            viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            viewHolder.tv_top = (TextView) v.findViewById(R.id.tv_top);
            viewHolder.tv_lou = (TextView) v.findViewById(R.id.tv_lou);
            viewHolder.tv_more = (TextView) v.findViewById(R.id.tv_more);
            viewHolder.tv_comment = (TextView) v.findViewById(R.id.tv_comment);
            viewHolder.v_line = v.findViewById(R.id.v_line);
            viewHolder.iv_head = (ImageView) v.findViewById(R.id.iv_head);
            viewHolder.iv_sex = (ImageView) v.findViewById(R.id.iv_sex);
            viewHolder.lv = (NoScrollListView) v.findViewById(R.id.lv);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Text placeholders bound below: a null or empty username shows 匿名; a topicnum of null, ""
        // or "0" shows 评论 instead of a count; a goodnum of 0 shows 点赞; the floor is position + 1
        // with "F", so position 2 shows "3F".
        final MyTopic item = data.get(position);

        // 用户名显示
        viewHolder.tv_name.setText(((item.getUsername() == null) || item.getUsername().equals("")) ? "匿名" : item
                .getUsername());

        // 内容
        viewHolder.tv_content.setText(item.getContent());
        // 评论
        viewHolder.tv_comment.setText(((null == item.getTopicnum()) || item.getTopicnum().equals("") || item
                .getTopicnum().equals("0")) ? "评论" : item.getTopicnum() + "");
        // 点赞
        viewHolder.tv_top.setText(item.getGoodnum() == 0 ? "点赞" : item.getGoodnum() + "");
        // 层数
        viewHolder.tv_lou.setText((position + 1) + "F");

        // 用户头像
        if (!TextUtils.isEmpty(item.getImage_url())) {
            // ic_head_sex1 is the default head image, also shown when the URL is empty.
            ImageHelper.getInstance().displayImageToCircleForDefault(item.getImage_url(), viewHolder.iv_head,
                    R.drawable.ic_head_sex1);
        } else {
            // Set explicitly so a recycled row does not keep the previous author's avatar.
            viewHolder.iv_head.setImageResource(R.drawable.ic_head_sex1);
        }
        // 用户性别
        if (item != null && item.getGender() != null && !item.getGender().equals("") && item.getGender().equals("0")) {
            // Only gender "0" selects the woman icon; null, empty and every other value fall to
            // the man icon.
            viewHolder.iv_sex.setImageResource(R.drawable.commod01_content_icon_woman);
        } else {
            viewHolder.iv_sex.setImageResource(R.drawable.commod01_content_icon_man);
        }

        // 如果有更多回复显示下划线
        if ((item.getTopiclist() != null) && (item.getTopiclist().size() != 0)) {
            // Shown for any non-empty list, so even a single sub-reply makes tv_more and the line
            // visible.
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            viewHolder.v_line.setVisibility(View.VISIBLE);
            
        } else {
            // Both views are hidden again for a null or empty list, because a recycled row may
            // still have them visible.
            viewHolder.tv_more.setVisibility(View.GONE);
            viewHolder.v_line.setVisibility(View.GONE);
        }

        // 创建时间显示
        Date data = item.getCreateDate();
        // getCreateDate must be non-null. The epoch milliseconds go to DateUtils.getTimeAgo as a decimal
        // string, e.g. 1000 becomes "1000". The local named data hides the list field from here
        // on.
        long l_time = data.getTime();
        String s_time = Long.toString(l_time);
        viewHolder.tv_time.setText(DateUtils.getTimeAgo(s_time));

        // 2条回复显示
        List<MyTopic_Item> item_sub = item.getTopiclist() != null ? item.getTopiclist() : new ArrayList<MyTopic_Item>();
        // Only the first two sub-replies are passed: a list of 5 becomes subList(0, 2), a view
        // backed by the original list. A null getTopiclist is passed as an empty list.
        viewHolder.lv.setAdapter(new TopicSubAdapter2(ctx, item_sub.size() >= 2 ? item_sub.subList(0, 2) : item_sub));


        // Replaced on every bind so the click always refers to the topic currently in this row.
        viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(ctx, UserDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows starting the activity when ctx is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", item.getUser_id());
                ctx.startActivity(intent);
            }
        });
        return v;
    }


    /**
     * Callback for a tapped sub-reply, taking the parent topic, the sub-reply and the row
     * position.
     */
    public interface PublishConmentSubListener {
        public void onConmentSubClick(MyTopic item, MyTopic_Item item_sub, int position);
    }

    /**
     * Holds tv_more and v_line in addition to the text and image views, since their visibility
     * changes per row.
     */
    class ViewHolder {
        TextView tv_content, tv_name, tv_time, tv_top, tv_comment, tv_lou, tv_more;
        View v_line;
        ImageView iv_head, iv_sex;
        NoScrollListView lv;
    }
}
