/*
 * Handles the detail reply for ReturnProductInfoActivity: a success with non-null data goes to
 * showDetail, and anything else toasts the server message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class ReturnProductInfoCallback extends TaskHandler {
    private final ReturnProductInfoActivity activity;

    ReturnProductInfoCallback(ReturnProductInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        try {
            Result<ReturnProductDes> result = ResponseParser.fromJson(json, new ReturnProductInfoType(this).getType());
            // A success without data falls to the else branch, so showDetail never receives null.
            if (result.isSuccess() && result.getData() != null) {
                activity.showDetail(result.getData());
            } else {
                ToastHelper.show(activity, result.getMessage());
            }
        } catch (Exception e) {
            // Malformed JSON is only printed, and the screen is left unchanged.
            e.printStackTrace();
        }
    }
}
