/*
 * Toggles one post between collapsed and full text. Each click flips the item's show flag, swaps
 * the toggle label and rewrites the content view for the item at the stored position.
 */
package com.welridex.alliance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welridex.alliance.entity.FriendCircleBean;

class ExpandContentListener implements View.OnClickListener {
    final int position;
    final FriendCircleListAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ExpandContentListener(FriendCircleListAdapter adapter, int position,RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is read before it is flipped, so a shown post collapses. Collapsed text keeps
        // the first 100 characters plus "...". A 150-character post shows 103 characters, and a
        // post of exactly 100 also gains the ellipsis because the test is >= 100. The holder must
        // be a VideoViewHolder or the cast throws.
        if (((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).isShow()) {
            //收起
            ((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).setShow(false);
            ((FriendCircleListAdapter.VideoViewHolder)holder).expandView.setText("全文");
            ((FriendCircleListAdapter.VideoViewHolder)holder).contentView.setText(((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).getContent().length() >= 100 ?   ((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).getContent().substring(0, 100) + "..." :((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).getContent());
        } else {
            //展开
            ((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).setShow(true);
            ((FriendCircleListAdapter.VideoViewHolder)holder).expandView.setText("收起");
            ((FriendCircleListAdapter.VideoViewHolder)holder).contentView.setText(((FriendCircleBean.DataBean.RowsBean) adapter.items.get(position)).getContent());

        }
    }
}
