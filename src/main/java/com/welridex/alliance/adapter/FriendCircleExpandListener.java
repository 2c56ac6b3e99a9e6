/*
 * Toggles a picture post between its full text and a 100-character preview, and keeps the current
 * state on the row item through setShow.
 */
package com.welridex.alliance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welridex.alliance.entity.FriendCircleBean;

/**
 * 图片动态的“全文/收起”：展开时显示全部内容，收起时只显示前 100 个字加 "..."。
 * holder 必须是 CircleListViewHolder。
 */
class FriendCircleExpandListener implements View.OnClickListener {
    final FriendCircleListAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    FriendCircleExpandListener(FriendCircleListAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Reads the row through the position captured at bind time from the adapter's shared items
        // list.
        FriendCircleBean.DataBean.RowsBean item = adapter.items.get(position);
        // Throws ClassCastException if the holder is any other type.
        FriendCircleListAdapter.CircleListViewHolder circleHolder = (FriendCircleListAdapter.CircleListViewHolder) holder;
        if (item.isShow()) {
            //收起
            item.setShow(false);
            circleHolder.expandView.setText("全文");
            // A 150-character post shows its first 100 characters plus "...", while an
            // 80-character post is shown whole.
            circleHolder.contentView.setText(item.getContent().length() >= 100
                    ? item.getContent().substring(0, 100) + "..." : item.getContent());
        } else {
            //展开
            item.setShow(true);
            circleHolder.expandView.setText("收起");
            circleHolder.contentView.setText(item.getContent());
        }
    }
}
