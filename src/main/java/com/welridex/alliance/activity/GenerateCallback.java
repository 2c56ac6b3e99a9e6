/*
 * Receives the path of a generated image for EditCollectionActivity. A null path closes the
 * progress dialog and toasts a failure. Otherwise webUrl is cleared, the path becomes pendingImage
 * and submitShare runs.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.net.HttpHelper2;

class GenerateCallback extends HttpHelper2.ResponseCallback {
    final EditCollectionActivity activity;

    GenerateCallback(EditCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String filePath) {
        if (filePath == null) {
            activity.dismissProgress();
            ToastHelper.showAnyThread(activity, "生成失败");
        } else {
            activity.webUrl = "";
            activity.pendingImage = filePath;
            activity.submitShare();
        }
    }
}
