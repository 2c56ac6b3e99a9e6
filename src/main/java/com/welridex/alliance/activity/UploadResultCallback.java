/*
 * Final reply after an uploaded video is registered through HttpClieny. Both outcomes dismiss the
 * loading dialog. Success shows a toast, returns result code 100 with the activity's own intent
 * and finishes; failure shows a toast and leaves the screen open.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

class UploadResultCallback extends HttpClieny.CallBack {

    final UploadVideoActivity activity;

    UploadResultCallback(UploadVideoActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object result){
        activity.loadingDialog.dismiss();
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "上传成功");
        activity.setResult(100, activity.getIntent());
        activity.finish();
    }

    @Override
    public void OnError(){
        activity.loadingDialog.dismiss();
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(),
                "上传失败\n");
    }
}
