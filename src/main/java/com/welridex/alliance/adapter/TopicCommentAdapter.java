/*
 * Shows the comments under a topic. Each row has the commenter's name (or "匿名" when it is
 * missing), an optional reply-to prefix, the content, a month-day date, and an avatar a tenth of
 * the screen wide. Items arrive through setItems, which also reveals the caller's comment layout
 * when there is at least one item.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends BaseAdapter {
    int avatarSize;

    public TopicCommentAdapter(Context context) {
        super();
        // Computed once here; for example, a 1080-pixel screen gives 108-pixel square avatars.
        avatarSize = ScreenUtils.getScreenWidth(context) / 10;

        this.context = context;
    }

    private Context context;

    private List<MyTopic_Item> items = new ArrayList<MyTopic_Item>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The comment layout is only made visible here, never hidden, so an empty list leaves it as it
     * was. The list must be non-null, since getCount calls size on it.
     */
    public void setItems(List<MyTopic_Item> items, View commentLayout) {
        if (items != null && items.size() > 0)
            commentLayout.setVisibility(View.VISIBLE);
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_topic_comment_info_sub, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comtent);
            holder.atName = (TextView) convertView.findViewById(R.id.tv_at_name);
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyTopic_Item item = items.get(i);
        // The local s is reused below for the at-name, after the username check is done.
        String s = item.getUsername();
        if (s != null && !s.equals("")) {
            holder.name.setText(s);
        } else {
            holder.name.setText("匿名");
        }
        // A non-empty at-name adds the "回复@name:" prefix. Otherwise the text is cleared, so a
        // recycled row loses its old prefix.
        if ((s = item.getAtusername()) != null && !s.equals("")) {
            holder.atName.setText("回复@" + s + ":");
        } else {
            holder.atName.setText("");
        }
        holder.content.setText(item.getContent());
        holder.time.setText(DateUtils.formatMonthDay(item.getCreate_time()));

        ImageLoader.getInstance().display(item.getHead_url(), holder.head);
        // The avatar size is reapplied on every bind through the existing layout params, so
        // recycled rows keep the same size.
        holder.head.getLayoutParams().height = avatarSize;
        holder.head.getLayoutParams().width = avatarSize;
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView time;
        TextView content;
        TextView atName;
        ImageView head;
    }
}
