/*
 * Receives the reply list for TopicInfoActivity from VolleyUtils. A successful result replaces
 * topics when loadMode is 0 and appends to them otherwise, then the adapter gets the list. Parse
 * exceptions are routed to onErrorResponse with a fixed format-error message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.util.List;

class TopicReplyListCallback implements VolleyUtils.ResponseCallback {

    final TopicInfoActivity activity;

    TopicReplyListCallback(TopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResopnse(String result) {
        try {
            Result<List<MyTopic>> topicResult = ResponseParser.fromJson(result, new MyTopicListResultType(this).getType());
            if (topicResult.isSuccess()) {
                // After ReplyUiUpdater sets loadMode to 0, the next load swaps in the whole list
                // instead of adding to it.
                if (activity.loadMode == 0)
                    activity.topics = topicResult.getData();
                else
                    activity.topics.addAll(topicResult.getData());
                activity.adapter.setTopics(activity.topics);
            }
            // listView.onRefreshComplete() runs on every outcome, including a failed result.
            activity.listView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            onErrorResponse("数据格式异常");
        }
    }

    @Override
    public void onErrorResponse(String error) {
        ToastHelper.show(activity, error);
        activity.listView.onRefreshComplete();
        // With loadMode 1, page drops by one, so 3 becomes 2; other modes leave page as it is.
        if (activity.loadMode == 1)
            activity.page--;
    }
}
