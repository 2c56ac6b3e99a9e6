/*
 * Handles the outcome of a like sent by TopicLikeClickListener: success writes topic's goodnum
 * plus one into topButton and toasts, error toasts the message. The activity field holds the
 * listener, so activity.activity is the screen.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.ToastHelper;

class TopicLikeResultCallback implements PraiseHelper.PraiseCallback {

    final TopicLikeClickListener activity;


    TopicLikeResultCallback(TopicLikeClickListener activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(boolean good) {
        // goodnum is not updated, so a count of 12 is displayed as 13.
        activity.activity.topButton.setText((activity.activity.topic.getGoodnum() + 1) + "");
        ToastHelper.show(activity.activity.getApplicationContext(), "点赞成功");
    }

    @Override
    public void onError(String errorMessage) {
        ToastHelper.show(activity.activity.getApplicationContext(), errorMessage);
    }
}
