/*
 * Handles the server reply to a comment posted from MyPublishFragment. A successful Result toasts,
 * reloads the topics and clears the input box. A failed Result toasts the server's message. A
 * parse failure shows a data-format toast on the application context.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class CommentSubmitCallback extends TaskHandler{

    final MyPublishFragment fragment;

    CommentSubmitCallback(MyPublishFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSucess(String responseBody) {
        try {
            Result result = (Result) ResponseParser.fromJson(responseBody, new CommentSubmitResultTypeToken(this)
                    .getType());
            if (result.isSuccess()) {
                ToastHelper.show(fragment.getActivity(), "评论成功!");
                fragment.refreshTopics();
                // The box is cleared only on success, so a rejected comment stays typed for
                // another try.
                fragment.messageEdit.setText("");
            } else {
                ToastHelper.show(fragment.getActivity(),
                        result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(MyApplication.getInstance(), "数据格式异常");
        }
    }
}
