/*
 * Handles the topic list reply for MyPublishFragment. A loadMoreFlag of 0 replaces the adapter's
 * topics and 1 appends them. A failed Result, a parse error or a request error toasts a message;
 * when loading more, it also decrements pageNo so that the same page is requested again. Every
 * path ends the list view's refresh.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.util.List;

class MyTopicResponseListener implements VolleyUtils.ResponseCallback{

    final MyPublishFragment fragment;

    MyTopicResponseListener(MyPublishFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onResopnse(String response) {
        try {
            Result<List<MyTopic>> result = (Result<List<MyTopic>>) ResponseParser.fromJson(response, new MyTopicTypeToken(this)
                    .getType());
            if (result.isSuccess()) {
                if (fragment.loadMoreFlag == 0) {
                    // The old list is cleared in place before the new data is set.
                    fragment.adapter.getTopics().clear();
                    fragment.adapter.setTopics(result.getData());
                }
                if (fragment.loadMoreFlag == 1) {
                    fragment.adapter.addTopics(result.getData());
                }
                fragment.listView.onRefreshComplete();
            } else {
                ToastHelper.show(fragment.getActivity(), result.getMessage());
                // Example: loading page 3 fails, pageNo drops back to 2, and the next pull-up asks
                // for page 3 again.
                if (fragment.loadMoreFlag == 1)
                    fragment.pageNo--;
                fragment.listView.onRefreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure goes through onErrorResponse, so its toast and page rollback happen
            // here too.
            onErrorResponse("数据格式异常");
        } finally {
            fragment.listView.onRefreshComplete();
        }
    }

    @Override
    public void onErrorResponse(String errorMessage) {
        ToastHelper.show(fragment.getActivity(), errorMessage);
        fragment.listView.onRefreshComplete();
        if (fragment.loadMoreFlag == 1)
            fragment.pageNo--;
    }
}
