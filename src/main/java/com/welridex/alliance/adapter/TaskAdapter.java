/*
 * Binds task rows that show a title, a description, the coin reward, a round icon and a completion
 * badge, inflating new rows against the current top activity.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.TaskListBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;

public class TaskAdapter extends BaseListAdapter<TaskListBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;

        if (null == convertView) {
            holder = new TaskViewHolder();
            // Uses the top activity as the inflation context because this adapter holds no context
            // of its own.
            convertView = View.inflate(AppActivityManager.getInstance()
                    .getTopActivity(), R.layout.item_task_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
            holder.goldView = (TextView) convertView.findViewById(R.id.tv_gold);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);

            // Views are looked up once per inflated row; recycled rows reuse them through the tag.
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        TaskListBean item = getItemAt(position);

        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getContent());
        // The reward reads plus, score and coins, e.g. score 5 gives "+5金币".
        holder.goldView.setText("+" + item.getScore() + "金币");
        ImageLoader.getInstance().displayCircle(item.getImage(),
                holder.iconView);
        // Only status "0" counts as not completed (green badge); any other value, null included,
        // shows the grey completed badge.
        if ("0".equals(item.getStatus())) {
            holder.stateView.setBackgroundResource(R.drawable.shape_btn_green);
            holder.stateView.setText("未完成");
        } else {
            holder.stateView.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
            holder.stateView.setText("已完成");
        }

        return convertView;
    }

    class TaskViewHolder {
        TextView titleView, descView, stateView, goldView;
        ImageView iconView;
    }
}
