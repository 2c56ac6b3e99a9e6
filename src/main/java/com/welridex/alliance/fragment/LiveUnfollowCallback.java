/*
 * Result of an unfollow request on the live comment fragment: success switches the follow icon to
 * its off image and clears followed, and failure shows a toast on the current top activity.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

class LiveUnfollowCallback extends HttpClieny.CallBack
{

    final LiveCommentFragment owner;

    LiveUnfollowCallback(LiveCommentFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnError()
    {
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "\u53D6\u6D88\u5173\u6CE8\u5931\u8D25");
    }

    @Override
    public void OnResult(Object obj)
    {
        owner.followIcon.setImageResource(R.drawable.icon_sq_zbdetial_guanzhuoff);
        owner.followed = false;
    }
}
