/*
 * Shows a task list mixed with section headers: entries with a null status become plain header
 * text views, the rest become task rows. getItemViewType and getViewTypeCount separate the two
 * kinds, so ListView only hands a recycled task row back to a task position. The header at
 * position 0 is labelled not completed and every other header completed, so the list must hold the
 * not-completed group first.
 */
package com.welridex.alliance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TaskListBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.UiHelper2;

public class TaskListAdapter extends BaseListAdapter<TaskListBean> {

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
        // Items without a status are section headers
        if (getItemViewType(position) == 0) {
            // Headers ignore convertView and build a fresh TextView on every call, with 10dp left
            // padding, 12sp text and a 10dp minimum height.
            TextView textView = new TextView(AppActivityManager.getInstance().getTopActivity());
            textView.setPadding(UiHelper2.getInstance().dpToPx(10), 0, 0, 0);
            textView.setTextSize(12);
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.spokesman_desc));
            textView.setMinimumHeight(UiHelper2.getInstance().dpToPx(10));
            convertView = textView;
            // Only a header at position 0 reads not completed; a header anywhere else reads
            // completed.
            if (position == 0) {
                textView.setText("未完成");
            } else {
                textView.setText("已完成");
            }
        } else {
            TaskListViewHolder holder;
            if (null == convertView) {
                holder = new TaskListViewHolder();
                convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_task_list, null);
                holder.goldView = (TextView) convertView.findViewById(R.id.tv_task_list_gold);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_task_list_title);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_task_list_desc);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_task_list_wancheng);
                holder.countView = (TextView) convertView.findViewById(R.id.tv_task_list_count);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_task_list_icon);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.doneIconView = (ImageView) convertView.findViewById(R.id.iv_wancheng);
                holder.goldTextView = (TextView) convertView.findViewById(R.id.tv_task_list_gold_text);
                holder.backgroundView = convertView.findViewById(R.id.fl_task_list_bg);
                convertView.setTag(holder);
            } else {
                // The cast holds because type 1 positions only receive recycled type 1 views, and
                // those always carry a TaskListViewHolder tag.
                holder = (TaskListViewHolder) convertView.getTag();
            }
            TaskListBean bean = getItemAt(position);
            holder.goldView.setText(bean.getScore() + "金币");
            holder.titleView.setText(bean.getTitle());
            holder.descView.setText(bean.getContent());
            // Category "0" shows one-time and any other value daily; a null category throws here.
            holder.countView.setText(bean.getCategory().equals("0") ? "单次" : "每天");
            // Glide is bound to the parent's context, so the image load follows that context's
            // lifecycle.
            Glide.with(parent.getContext()).load(bean.getImage()).into(holder.imageView);
            // Status "0" paints the reward, status and count text red or green with the not-done
            // icons; both branches set the same seven properties, so a recycled row never keeps
            // the other state's colours or icons.
            if (bean.getStatus().equals("0")) {
                holder.statusView.setText(" 未完成");
                holder.goldView.setTextColor(Color.RED);
                holder.goldTextView.setTextColor(Color.RED);
                holder.statusView.setTextColor(Color.RED);
                holder.iconView.setImageResource(R.drawable.icon_rw_wwc);
                holder.doneIconView.setImageResource(R.drawable.fork);
                holder.countView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.green10));
            } else {
                holder.statusView.setText(" 已完成");
                holder.iconView.setImageResource(R.drawable.icon_rw_ywc);
                holder.goldView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.spokesman_desc));
                holder.goldTextView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.spokesman_desc));
                holder.statusView.setTextColor(MyApplication.getInstance()
                        .getResources().getColor(R.color.spokesman_desc));
                holder.countView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.spokesman_desc));
                holder.doneIconView.setImageResource(R.drawable.hook);
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the values that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null status marks a header (type 0); any non-null status, even an empty one, is a task
        // row (type 1).
        return getItemAt(position).getStatus() == null ? 0 : 1;
    }

    class TaskListViewHolder {
        TextView titleView, descView, statusView, countView, goldView, goldTextView;
        ImageView iconView, imageView, doneIconView;
        View backgroundView;
    }
}
