/*
 * Parses a user's topic-list response with TopicListTypeToken. loadMode 1 appends the topics to
 * activity.topics, and any other mode replaces the list; headAdapter is then refreshed. A failed
 * result, a parse exception or a rejection stops the refresh spinner, and in append mode it undoes
 * the page increment.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.Collection;
import java.util.List;

class UserTopicListCallback implements StringResultCallback {

    final UserDetailActivity activity;

    UserTopicListCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAccepted(String response){
        try {
            Result result = (Result) ResponseParser.fromJson(response,
                    new TopicListTypeToken(this).getType());

            if (result.isSuccess()) {
                if (activity.loadMode == 1) {
                    activity.topics.addAll((Collection) result.getData());
                } else {
                    // Replacement keeps the parsed list object itself, so later appends in mode 1
                    // change that object.
                    activity.topics = (List<Topic>) result.getData();
                }
                activity.headAdapter.setItems(activity.topics);
                activity.swipeRefresh.setRefreshing(false);
            } else {
                // Only append mode steps page back, for example 3 to 2, so the next load-more asks
                // for the same page again.
                if (activity.loadMode == 1)
                    activity.page--;
                activity.swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and cast errors go through onRejected, so the toast, the page rollback and the
            // spinner stop all happen there.
            onRejected("数据格式异常");
        }
    }

    @Override
    public void onRejected(String message){
        ToastHelper.show(activity, message);
        if (activity.loadMode == 1)
            activity.page--;
        activity.swipeRefresh.setRefreshing(false);
    }
}
