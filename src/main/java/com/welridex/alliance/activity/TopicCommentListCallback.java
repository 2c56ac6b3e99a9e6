/*
 * Parses a response as Result<List<Topic>> and, when it is successful, passes the list to
 * showHeadAvatars on TopicCommentInfoActivity. An unsuccessful result or a parse exception leaves
 * the screen unchanged and shows no message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class TopicCommentListCallback extends TaskHandler {

    final TopicCommentInfoActivity activity;

    TopicCommentListCallback(TopicCommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String response) {
        try {
            Result<List<Topic>> result = ResponseParser.fromJson(response, new TopicCommentListResultType(this).getType());
            if (result.isSuccess()) {
                List<Topic> topicList = result.getData();
                activity.showHeadAvatars(topicList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
