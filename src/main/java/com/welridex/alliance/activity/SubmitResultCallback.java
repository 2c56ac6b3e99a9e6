/*
 * Handles the submit reply for RegistAddActivity: success toasts and closes the screen, a server
 * failure toasts its message, and unparseable JSON toasts a data-format error.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

class SubmitResultCallback extends TaskHandler {
    private final RegistAddActivity activity;

    SubmitResultCallback(RegistAddActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        try {
            Result result = ResponseParser.fromJson(json, new SubmitResultType(this).getType());
            if (result.isSuccess()) {
                ToastHelper.show(activity, "提交成功");
                // The screen finishes only on success, so after a rejected submit the form stays
                // open with its entries.
                activity.finish();
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.getApplicationContext(), "数据格式异常");
        }
    }
}
