/*
 * Handles an HTTP response by parsing its body as a Result of a TopicSub list through
 * BindResultTypeToken. A successful result is only logged. A failed one has its message shown in a
 * toast and logged.
 */
package com.welridex.alliance.baidu.push;

import android.content.Context;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.net.HttpHelper2;

class BindResultCallback extends HttpHelper2.ResponseCallback {

    final MyPushMessageReceiver receiver;
    final Context context;

    BindResultCallback(MyPushMessageReceiver receiver, Context context) {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        // A body that fails to parse, or any other exception here, is printed and swallowed, so
        // the caller sees neither a toast nor a log entry.
        try {
            Result result = (Result) ResponseParser.fromJson(response,
                    new BindResultTypeToken(this).getType());

            if (result.isSuccess()) {
                LogUtil.log(MyPushMessageReceiver.TAG, "绑定成功");
            } else {
                ToastHelper.show(context, result.getMessage());
                LogUtil.log(MyPushMessageReceiver.TAG, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
