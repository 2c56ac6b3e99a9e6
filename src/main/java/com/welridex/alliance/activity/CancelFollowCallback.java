/*
 * Receives the result of an unfollow request from UserDetailActivity. On success it switches the
 * follow icon and text back to the not-followed state; on error it shows a toast and leaves them
 * unchanged.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

class CancelFollowCallback extends HttpClieny.CallBack {

    final UserDetailActivity activity;

    CancelFollowCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object data){
        activity.followIcon.setImageResource(R.drawable.icon_find_zhuanjiazhuye_off);
        activity.followText.setText("关注");
    }

    @Override
    public void OnError(){
        ToastHelper.showAnyThread(activity, "取消关注失败");
    }
}
