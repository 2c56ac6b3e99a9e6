/*
 * Tracks the raw video upload for UploadVideoActivity. Success passes the returned string to
 * activity.uploadVideo. Every completion dismisses the loading dialog, and a toast with the error
 * text appears only when an error is given.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.upload.common.UploadError;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VideoUploader;

class VideoUploadCallback extends VideoUploader.UploadCallback {

    final UploadVideoActivity activity;

    VideoUploadCallback(UploadVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result){
        activity.uploadVideo(result);
    }

    @Override
    public void onComplete(UploadError error) {
        activity.loadingDialog.dismiss();
        if(error != null){
            ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(),
                    "上传失败\n错误信息：" + error.getErrorMessage());
        }
    }

    @Override
    public void onProgress(float per) {
        // Posted through runOnUiThread, so the text view is only touched on the UI thread.
        activity.runOnUiThread(new ProgressRunnable(this, per));
    }
}
