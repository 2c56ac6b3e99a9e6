/*
 * Shows the live list result in FruimMoreActivity. It hides the loading layout, shows the refresh
 * layout and stops its spinner, then passes the result's element list to showList.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.LoveBirdsLiveResult;

class FruimResultCallback implements HttpClient1.CallBack {

    final FruimMoreActivity activity;

    FruimResultCallback(FruimMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        showFruimResult((LoveBirdsLiveResult<LiveFruimModel>) result);
    }

    public void showFruimResult(LoveBirdsLiveResult<LiveFruimModel> result) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(false);
        // A null result still reaches showList, but with a null list, so the activity is updated
        // either way.
        if (result == null) {
            activity.showList(null);
        } else {
            activity.showList(result.getData().getElementLst());
        }
    }
}
