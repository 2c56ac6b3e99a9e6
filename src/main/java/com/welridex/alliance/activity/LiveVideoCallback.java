/*
 * Feeds a page of videos into the list on UserDetailActivity. When loadMode is 1 the results are
 * appended, and on error videoPage is decremented by one. Any other mode replaces the list. onEnd
 * stops the swipe refresh indicator.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanListBean;

import java.util.List;

class LiveVideoCallback extends HttpClieny.CallBack {

    final UserDetailActivity activity;

    LiveVideoCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object data) {
        handleList((List<SpokesmanListBean>) data);
    }

    public void handleList(List<SpokesmanListBean> videos) {
        if (activity.loadMode == 1) {
            activity.productAdapter.addItems(videos);
        } else {
            activity.productAdapter.setItems(videos);
        }
    }

    @Override
    public void onEnd(){
        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void OnError() {
        if (activity.loadMode == 1)
            activity.videoPage--;
    }
}
