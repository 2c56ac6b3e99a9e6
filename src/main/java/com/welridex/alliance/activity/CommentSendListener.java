/*
 * Handles the server reply to posting a live-room comment. A result code of "0" shows a success
 * toast and appends the sent message to the comment fragment on the first pager page. Anything
 * else shows a failure toast.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.fragment.LiveCommentFragment;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

class CommentSendListener implements HttpClient1.CallBack {
    final LiveRoomActivity activity;
    final String message;


    CommentSendListener(LiveRoomActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResult(final Object object) {
        // The callback delivers an untyped Object; anything other than a LoveBirdResult throws
        // ClassCastException here.
        LoveBirdResult o = (LoveBirdResult) object;
        onSendResult(o);
    }

    public void onSendResult(final LoveBirdResult result) {
        // A null result and a non-"0" code both reach the failure toast shown on this activity.
        if (result != null && result.getResultCode().equals("0")) {
            if (result == null)
                ToastHelper.showSafely(AppActivityManager.getInstance().getTopActivity(), "发送失败");
            ToastHelper.showSafely(AppActivityManager.getInstance().getTopActivity(), "发送成功");
            ((LiveCommentFragment) activity.pagerAdapter.getItem(0)).sendComment(message);
        } else {
            ToastHelper.showSafely(activity, "发送失败");
        }
    }
}
