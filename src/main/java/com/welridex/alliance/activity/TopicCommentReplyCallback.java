/*
 * Handles the server's answer to posting a comment on TopicCommentInfoActivity. On success it
 * builds a MyTopic_Item from the current user and the typed text, puts it at the head of the
 * topic's list and hands the list back to commentAdapter. It then clears the input, hides the
 * keyboard and collapses the face panel. The replying flag chooses between a reply to replyItem,
 * which also bumps topicnum, and a plain comment; a failed result toasts its message.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class TopicCommentReplyCallback extends TaskHandler {

    final TopicCommentInfoActivity activity;

    TopicCommentReplyCallback(TopicCommentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        try {
            Result<Integer> result = ResponseParser.fromJson(json, new ReplyIntResultType(this).getType());
            if (result.isSuccess()) {
                ToastHelper.show(activity, "回复成功!");
                activity.count = 0;
                if (activity.replying) {
                    MyTopic_Item item = new MyTopic_Item();
                    // In this branch the new item's id comes from the result's data; the
                    // plain-comment branch takes it from the message.
                    item.setTopic_id("" + result.getData());
                    item.setUser_id(MyApplication.currentUser.getUser_id());
                    item.setAtusername(activity.replyItem.getUsername());
                    item.setUsername(MyApplication.currentUser.getNick_name());
                    item.setContent(activity.messageInput.getText().toString());
                    item.setCreate_time(DateUtils.formatTimestamp(System.currentTimeMillis()));
                    item.setHead_url(MyApplication.currentUser.getHead_url());

                    // topicnum is a decimal string, so "9" becomes "10"; a non-numeric value
                    // throws, is caught below and leaves the input uncleared even though the
                    // success toast was already shown.
                    int num = Integer.parseInt(activity.topic.getTopicnum());
                    activity.topic.setTopicnum("" + (num + 1));
                    // Inserting at index 0 puts the newest reply first; setItems then receives the
                    // whole list together with bottomView.
                    activity.topic.getTopiclist().add(0, item);
                    activity.commentAdapter.setItems(activity.topic.getTopiclist(), activity.bottomView);
                } else {
                    MyTopic_Item item = new MyTopic_Item();
                    item.setContent(activity.messageInput.getText().toString());
                    item.setTopic_id(result.getMessage());
                    item.setCreate_time(DateUtils.formatTimestamp(System.currentTimeMillis()));
                    item.setUsername(MyApplication.currentUser.getNick_name());
                    item.setUser_id(MyApplication.currentUser.getUser_id());
                    item.setHead_url(MyApplication.currentUser.getHead_url());
                    // A plain comment leaves topicnum untouched; only the reply branch bumps it.
                    activity.topic.getTopiclist().add(0, item);
                    activity.commentAdapter.setItems(activity.topic.getTopiclist(), activity.bottomView);
                }
                // Clearing comes after both branches have read messageInput's text; doing it
                // earlier would store empty content.
                activity.messageInput.setText("");// 发送成功后，将输入框清空
                activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                activity.faceLayout.setVisibility(View.GONE);
                // Resets faceButton's icon to match the now hidden face panel.
                activity.faceButton.setImageResource(R.drawable.com1201_tab_icon03);
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
