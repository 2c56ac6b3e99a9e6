/*
 * Forwards each RecyclerView child attach and detach to JZVideoPlayer's static handlers, so the
 * player library is told as rows scroll on and off the screen.
 */
package com.welridex.alliance.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.welridex.alliance.R;

class FriendCircleAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final FriendCircleListFragment fragment;

    FriendCircleAttachListener(FriendCircleListFragment friendCircleListFragment) {
      fragment = friendCircleListFragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
      // R.id.videoPlayer names the player view inside each row layout.
      JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.videoPlayer);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
      JZVideoPlayer.onChildViewDetachedFromWindow(view);
    }
  }
