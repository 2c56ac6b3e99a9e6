/*
 * Reports a tap on one picture as onPair(adapter.selectedIndex, position), meaning the post's row
 * and the picture's index. Nothing happens when no listener is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

/**
 * 点击动态里的一张图片：把所在动态的行号和图片序号交给回调。
 */
class FriendCircleInnerClickListener implements View.OnClickListener {
    final FriendCircleInnerAdapter adapter;
    final int position;

    FriendCircleInnerClickListener(FriendCircleInnerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPair(adapter.selectedIndex, position);
        }
    }
}
