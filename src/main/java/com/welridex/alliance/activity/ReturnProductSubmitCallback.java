/*
 * Finishes a return submission: both outcomes clear the global MyApplication.isUploading flag, and
 * an accepted reply toasts the server message using the application as context.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class ReturnProductSubmitCallback implements StringResultCallback{
    private final ReturnProductActivity activity;

    ReturnProductSubmitCallback(ReturnProductActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAccepted(String json) {
        // The flag is cleared before parsing, so even malformed JSON releases it.
        MyApplication.isUploading = false;
        try {
            Result result = ResponseParser.fromJson(json, new ReturnProductSubmitType(this).getType());
            if (result.isSuccess()) {
                // Both branches show result.getMessage(), with the application instance rather
                // than the activity as the toast context.
                ToastHelper.show(MyApplication.getInstance(), result.getMessage());
            } else {
                ToastHelper.show(MyApplication.getInstance(), result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRejected(String error) {
        MyApplication.isUploading = false;
    }
}
