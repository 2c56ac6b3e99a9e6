/*
 * Runs where UiHelper2 posts it and parses the JSON fetched by TopicFetchTask as Result<Topic>.
 * Only a successful result with non-null data replaces the activity's topic and calls showTopic.
 * Failures and exceptions leave the screen unchanged.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.ResponseParser;

class TopicParseTask implements Runnable {

    final TopicFetchTask task;
    final String json;

    TopicParseTask(TopicFetchTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            Result<Topic> result = ResponseParser.fromJson(json, new TopicResultType(this).getType());
            if (result.isSuccess() && result.getData() != null) {
                task.activity.topic = result.getData();
                task.activity.showTopic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
