/*
 * Delivers a comment page to the live comment fragment. Every reply hides the loading view and
 * stops the refresh; then the comments are shown, or for a null result the empty view is
 * considered.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveCommentBean;
import com.welridex.alliance.entity.LoveBirdResult;

class LiveCommentCallback
    implements HttpClient1.CallBack
{

    final LiveCommentFragment owner;

    LiveCommentCallback(LiveCommentFragment owner)
    {
        super();
        this.owner = owner;
    }

    public void bindLiveComments(LoveBirdResult<LiveCommentBean> lovebirdresult)
    {
        owner.waitView.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(false);
        if(lovebirdresult == null)
        {
            // The empty view appears only when nothing is loaded yet, so a failed refresh keeps
            // existing comments on screen.
            if(owner.adapter.getCount() == 0)
                owner.emptyView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            owner.showComments(lovebirdresult.getData().getElementLst());
            return;
        }
    }

    @Override
    public void onResult(Object obj)
    {
        bindLiveComments(((LoveBirdResult) (obj)));
    }
}
