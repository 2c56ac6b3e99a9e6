/*
 * Completes a reply posted from TopicInfoActivity2. On success it shows the new reply at once
 * without reloading. It bumps the shown count, builds a local MyTopic from the comment box and the
 * current user, and puts it at the top of topicList. It then refreshes the adapter, clears the
 * input, hides the keyboard and closes the emoji panel. On error it only shows a toast.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;

class ReplyCallback extends HttpClieny.CallBack {

    final TopicInfoActivity2 activity;

    ReplyCallback(TopicInfoActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object result) {
        onReplySuccess((String) result);
    }

    public void onReplySuccess(String topicId){
        MyTopic myTopic;
        ToastHelper.show(activity, "回复成功!");
        // Only the label changes; commentCount keeps its value.
        activity.commentNumberText.setText(
                (activity.commentCount + 1)
                        + "人在讨论");
        activity.refreshMode = 0;

        // 本地添加假数据
        myTopic = new MyTopic();
        // The content must be read before commentEdit is cleared below. The reply supplies only
        // the topic id, so every other field comes from local state.
        myTopic.setContent(activity.commentEdit.getText().toString());
        myTopic.setTopic_id(topicId);
        myTopic.setCreate_time(DateUtils.formatTimestamp(System.currentTimeMillis()));
        myTopic.setUsername(MyApplication.currentUser.getNick_name());
        myTopic.setUser_id(MyApplication.currentUser.getUser_id());
        myTopic.setImage_url(MyApplication.currentUser.getHead_url());
        myTopic.setGender(MyApplication.currentUser.getGender());
        // A new local reply starts with a topicnum of "0".
        myTopic.setTopicnum("0");

        activity.topicList.add(0, myTopic);
        activity.adapter.setTopics(activity.topicList);
        LogUtil.debug(activity.context, "回帖成功!");
        activity.adapter.notifyDataSetChanged();
        activity.commentEdit.setText("");
        // This needs a view with focus, because the result of getCurrentFocus() is used directly.
        activity.inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        activity.faceLayout.setVisibility(View.GONE);
        activity.faceButton.setImageResource(R.drawable.com1201_tab_icon03);
    }

    @Override
    public void OnError(){
        ToastHelper.show(activity, "发送失败");
    }
}
