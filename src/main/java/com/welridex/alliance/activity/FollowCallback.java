/*
 * Receives the result of a follow request from UserDetailActivity and on success shows the
 * followed text and icon. Only OnResult is overridden here.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;

class FollowCallback extends HttpClieny.CallBack {

    final UserDetailActivity activity;

    FollowCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object data){
        activity.followText.setText("已关注");
        activity.followIcon.setImageResource(R.drawable.icon_find_zhuanjiazhuye_on);
    }
}
