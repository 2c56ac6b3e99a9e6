/*
 * Parses a JSON page of TimeLimitShop results for TopHotActivity2: page 1 replaces the adapter
 * contents and later pages append. A parse error is printed and leaves the adapter unchanged. Both
 * success and rejection stop the refresh spinner.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class TopHot2ResponseListener implements StringResultCallback {
    final TopHotActivity2 activity;

    TopHot2ResponseListener(TopHotActivity2 activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAccepted(String response) {
        try {
            Result<List<TimeLimitShop>> result = (Result<List<TimeLimitShop>>) ResponseParser.fromJson(response, new TopHot2TypeToken(this).getType());

            if (activity.page == 1) {
                activity.goodsAdapter.setItems(result.getData());
            } else {
                activity.goodsAdapter.addItems(result.getData());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits after the try, so the spinner stops even when parsing throws.
        activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRejected(String error) {
        activity.swipeRefresh.setRefreshing(false);
    }
}
