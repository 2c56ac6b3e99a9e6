/*
 * Starts loading the next friend-circle page when the list reaches the bottom, using the
 * fragment's presenter and its shared paging fields.
 */
package com.welridex.alliance.mvp.view;

import android.support.v7.widget.RecyclerView;

class FriendCircleScrollListener extends RecyclerView.OnScrollListener {
    final FriendCircleListFragment fragment;

    FriendCircleScrollListener(FriendCircleListFragment friendCircleListFragment) {
      fragment = friendCircleListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // loadingMore is set before the request, so further onScrolled calls at the bottom send
      // nothing more. For example, currentPage 2 becomes 3 and page 3 is requested.
      if(fragment.isScrolledToBottom(recyclerView) && !fragment.loadingMore){
        fragment.loadingMore =true;
        fragment.currentPage++;
        fragment.presenter.refreshFriendCircle(fragment.pageIndex, fragment.currentPage, fragment.pageSize);
      }
    }
  }
