/*
 * Shows the live room list in LiveFruimActivity. It stops refreshing and swaps the wait layout for
 * the refresh layout. For a null result it shows the empty view and hides the list; otherwise it
 * passes the result's element list to showLiveRooms.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LoveBirdResult;

class LiveFruimCallback implements HttpClient1.CallBack {

    final LiveFruimActivity activity;

    LiveFruimCallback(LiveFruimActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast is unchecked because the type argument LiveBean is erased at runtime.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        showLiveResult((LoveBirdResult<LiveBean>) result);
    }

    public void showLiveResult(LoveBirdResult<LiveBean> result) {
        activity.refreshLayout.setRefreshing(false);
        activity.waitLayout.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        if (result == null) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.showLiveRooms(result.getData().getElementLst());
        }
    }
}
