/*
 * Handles the reply to a finish request for the order shown in MyOrderInfoActivity. It follows the
 * same flow as OrderActionCallback and closes the screen only when the Result reports success.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

class OrderFinishCallback extends TaskHandler {
	final MyOrderInfoActivity activity;
	OrderFinishCallback(MyOrderInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSucess(String s) {
        try
        {
            // The body is parsed into a raw Result. A body that fails to parse skips both branches
            // and goes to the catch.
            Result result = (Result)ResponseParser.fromJson(s, (new OrderFinishTypeToken(this)).getType());
            if(result.isSuccess())
            {
                ToastUtils.showMessage(activity, result.getMessage());
                activity.finish();
            } else
            {
                ToastUtils.showMessage(activity, result.getMessage());
            }
        }
        catch(Exception exception)
        {
            // The error path prints the stack trace, shows a fixed toast and leaves the screen
            // open.
            exception.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "\u6570\u636E\u683C\u5F0F\u5F02\u5E38");
        }
    }
}
