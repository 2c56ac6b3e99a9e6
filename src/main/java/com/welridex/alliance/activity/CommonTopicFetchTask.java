/*
 * Sends params to the reply endpoint as a GET request through HttpHelper2 and treats the returned
 * string as JSON for a Result<Integer>. On success it posts a ReplyUiUpdater through UiHelper2 so
 * the new reply appears on screen. A failed result toasts its own message, and any exception
 * toasts a fixed network-error text.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

import java.util.Map;

class CommonTopicFetchTask implements Runnable {

    final TopicInfoActivity activity;
    final Map params;

    CommonTopicFetchTask(TopicInfoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        String response = HttpHelper2.getInstance().buildGetUrl("http://api.example/ttt/UserEvent/commontTopic", params);
        try {
            Result<Integer> result = ResponseParser.fromJson(response, new CommonIntResultType(this).getType());
            if (result.isSuccess()) {
                UiHelper2.getInstance().post(new ReplyUiUpdater(this, result));
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            ToastHelper.show(activity, "网络异常");
            e.printStackTrace();
        }
    }
}
