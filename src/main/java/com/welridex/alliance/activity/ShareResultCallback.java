/*
 * Receives the generated share result for EditCollectionActivity and opens the share popup. It
 * closes the progress dialog and stops with a failure toast when the result or its data is null.
 * It then calls collectionFinish with "9" and shows SharePopupWindow2 below titleBar, wired to a
 * ShareClickListener that reaches the activity through this object.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.LoveBirdResult2;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.widget.SharePopupWindow2;

/**
 * 分享的回调
 */
class ShareResultCallback implements HttpClient1.CallBack {
    final EditCollectionActivity activity;


    ShareResultCallback(EditCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        showShare((LoveBirdResult2) obj);
    }

    public void showShare(final LoveBirdResult2 loveBirdResult2) {
        activity.dismissProgress();
        if (loveBirdResult2 == null || loveBirdResult2.getData() == null) {
            ToastHelper.showAnyThread(activity, "生成失败");
            return;
        }
        HttpClieny.getInstance().collectionFinish("9", new CollectionFinishCallback(this));
        // A logged-in user is required, since the nickname is read from MyApplication.currentUser
        // without a null check.
        SharePopupWindow2 sharePopupWindow2 = new SharePopupWindow2(
                activity,
                "",
                MyApplication.currentUser.getNick_name(),
                "",
                loveBirdResult2.getData(),
                activity.descView.getText().toString());
        sharePopupWindow2.setShareOnClickListener(new ShareClickListener(this, loveBirdResult2,sharePopupWindow2));
        sharePopupWindow2.showAsDropDown(activity.titleBar);
    }


}
