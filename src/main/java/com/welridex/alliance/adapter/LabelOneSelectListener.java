/*
 * Click handler for the first of two label tabs. It records tab 1 on the adapter, reports it to
 * the adapter's listener, then restyles both labels in the given LabelViewHolder.
 */
package com.welridex.alliance.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welridex.alliance.R;

class LabelOneSelectListener implements View.OnClickListener {
    final FriendCircleListAdapter adapter;
    final RecyclerView.ViewHolder holder;

    LabelOneSelectListener(FriendCircleListAdapter adapter,RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.tabType=1;
        // The listener is called with tabType and 12 and has no null check here, so it must be
        // set. Styling keys off the clicked view's id, not tabType. The label whose id matches
        // gets green3 and a visible underline, and the other gets color_636363 and an invisible
        // one.
        adapter.listener.onPair(adapter.tabType,12);
        ((FriendCircleListAdapter.LabelViewHolder)holder).labelOne.setTextColor(v.getId()==R.id.labelOneTv? adapter.context.getResources().getColor(R.color.green3) :  adapter.context.getResources().getColor(R.color.color_636363));
        ((FriendCircleListAdapter.LabelViewHolder)holder).labelTwo.setTextColor(v.getId()==R.id.labelTwoTv? adapter.context.getResources().getColor(R.color.green3) :  adapter.context.getResources().getColor(R.color.color_636363));
        ((FriendCircleListAdapter.LabelViewHolder)holder).labelOneLine.setVisibility(v.getId()== R.id.labelOneTv ? View.VISIBLE : View.INVISIBLE);
        ((FriendCircleListAdapter.LabelViewHolder)holder).labelTwoLine.setVisibility(v.getId()==R.id.labelTwoTv ? View.VISIBLE : View.INVISIBLE);
    }
}
