/*
 * Final step of an avatar change: it receives the result of the profile save that AvatarUploadTask
 * starts. Both outcomes first dismiss the activity's loading state. On success it stores the
 * avatarUrl that the task already wrote onto the activity and draws it as a circle, with the
 * launcher icon as placeholder.
 */
package com.welridex.alliance.activity;

import cn.v6.sdk.sixrooms.coop.V6Coop;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ToastHelper;

class AvatarSaveCallback extends HttpClieny.CallBack {

    final AvatarUploadTask owner;

    AvatarSaveCallback(AvatarUploadTask owner){
        this.owner = owner;
    }

    @Override
    public void OnResult(Object data){
        owner.activity.dismissLoading();

        MyApplication.currentUser
                .setHead_url(owner.activity.avatarUrl);
        ImageLoader.getInstance().displayCircleCropped(
                owner.activity.avatarView,
                owner.activity.avatarUrl,
                R.drawable.ic_launcher);

        // The new URL is passed to V6Coop only when v6CoopEnabled is set.
        if(MyApplication.getInstance().v6CoopEnabled)
            V6Coop.getInstance().syncUserInfo(null, owner.activity.avatarUrl);
    }

    @Override
    public void OnError(){
        owner.activity.dismissLoading();
        ToastHelper.showAnyThread(
                AppActivityManager.getInstance().getTopActivity(), "上传失败"
        );

    }
}
