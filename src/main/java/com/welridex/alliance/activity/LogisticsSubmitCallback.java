/*
 * Handles the reply to a logistics submission. It first clears the global uploading flag when the
 * image adapter reports images, then parses a plain Result and toasts the server message, or a
 * data-format error if parsing fails.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class LogisticsSubmitCallback extends TaskHandler {
    final LogisticsActivity activity;

    LogisticsSubmitCallback(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String responseInfo) {
        // The flag is reset only when getLastIndex is above zero. At zero or below it keeps
        // whatever value it had.
        if ((activity.imageAdapter.getLastIndex()) > 0) {
            MyApplication.isUploading = false;
        }
        try {
            final TypeToken<Result> token = new ResultToken(this);
            final Result result = ResponseParser.fromJson(responseInfo, token.getType());
            if (result.isSuccess()) {
                ToastHelper.show(activity, result.getMessage());
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(activity, "数据格式异常");
        }
    }

}
