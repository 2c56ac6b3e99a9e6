/*
 * Handles the server reply to a call request from the order detail screen. It parses the body into
 * a Result with Gson and then shows either a fixed confirmation or the server's own message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class CallRequestCallback extends TaskHandler {
	final MyOrderInfoActivity activity;
	CallRequestCallback(MyOrderInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSucess(String s) {
        try
        {
            // The type token hands Gson the raw Result type. A body that fails to parse throws
            // here and skips both branches.
            Result result = ResponseParser.fromJson(s, (new CallRequestTypeToken(this)).getType());
            if(result.isSuccess())
                ToastUtils.showMessage(activity, "\u4EB2\uFF0C\u6211\u4EEC\u5DF2\u6536\u5230\u4F60\u7684\u547C\u5524\u4E86\n\u4F1A\u6781\u901F\u9001\u8FBE\u7684~");
            else
                ToastUtils.showMessage(activity, result.getMessage());
        }
        catch(Exception exception)
        {
            // Any exception from parsing or reading the Result ends here: the stack trace is
            // printed and a fixed error toast is shown.
            exception.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "\u6570\u636E\u683C\u5F0F\u5F02\u5E38");
        }
    }
}
