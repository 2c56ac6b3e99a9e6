/*
 * Applies a successful reply to TopicInfoActivity's screen, run from the post made by
 * CommonTopicFetchTask. It bumps the reply count label, then either appends a new top-level
 * MyTopic when replyTopic is null or appends a nested MyTopic_Item under replyTopic, and refreshes
 * the adapter. Only after that does it clear the input and hide the keyboard, because both
 * branches read replyInput's text.
 */
package com.welridex.alliance.activity;

import android.view.inputmethod.InputMethodManager;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ToastHelper;

class ReplyUiUpdater implements Runnable {

    final CommonTopicFetchTask task;
    final Result<Integer> result;

    ReplyUiUpdater(CommonTopicFetchTask task, Result<Integer> result) {
        this.task = task;
        this.result = result;
    }


    @Override
    public void run() {
        ToastHelper.show(task.activity, "回复成功!");
        // Shows replyCount + 1 without writing it back: with replyCount 4 the label shows 5, and
        // replyCount itself stays 4.
        task.activity.commentNumText.setText("回帖(" + (task.activity.replyCount + 1) + ")");
        // loadMode 0 is the value TopicReplyListCallback treats as replacing the list rather than
        // appending to it.
        task.activity.loadMode = 0;
        if (task.activity.replyTopic == null) {
            MyTopic item = new MyTopic();
            item.setContent(task.activity.replyInput.getText().toString());
            // The top-level item takes its id from the result's message, while the nested item
            // below takes it from the result's data.
            item.setTopic_id(result.getMessage());
            item.setCreate_time(DateUtils.formatTimestamp(System.currentTimeMillis()));
            item.setUsername(MyApplication.currentUser.getNick_name());
            item.setUser_id(MyApplication.currentUser.getUser_id());
            item.setTopicnum("0");
            task.activity.topics.add(item);
            task.activity.topButton.setText((task.activity.topic.getGoodnum() + 1) + "");
            task.activity.adapter.notifyDataSetChanged();
        } else {
            MyTopic_Item item = new MyTopic_Item();
            item.setTopic_id("" + result.getData());
            item.setUser_id(MyApplication.currentUser.getUser_id());
            item.setAtusername(task.activity.replyTopic.getUsername());
            item.setUsername(MyApplication.currentUser.getNick_name());
            item.setContent(task.activity.replyInput.getText().toString());
            item.setCreate_time(DateUtils.formatTimestamp(System.currentTimeMillis()));

            // topicnum is held as a decimal string, so "3" becomes "4"; a non-numeric value throws
            // NumberFormatException, which nothing in run() catches.
            int num = Integer.parseInt(task.activity.replyTopic.getTopicnum());
            task.activity.replyTopic.setTopicnum("" + (num + 1));
            task.activity.replyTopic.getTopiclist().add(item);
            task.activity.adapter.getItem(task.activity.selectedPosition);
            task.activity.adapter.notifyDataSetChanged();
        }
        task.activity.replyInput.setText("");// 发送成功后，将输入框清空
        // Relies on a view holding focus, since the window token is taken from getCurrentFocus().
        task.activity.inputMethodManager.hideSoftInputFromWindow(task.activity.getCurrentFocus()
                .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
