/*
 * Passes the mall home list reply straight to the fragment's bindHomeList and stops the swipe
 * refresh spinner in onEnd.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.HomeListBean;

class MallHomeListCallback extends HttpClieny.CallBack
{

    final HomeInterestMallFragment owner;

    MallHomeListCallback(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindHomeList(((HomeListBean) (obj)));
    }

    public void bindHomeList(HomeListBean homeList)
    {
        owner.bindHomeList(homeList);
    }

    @Override
    public void onEnd()
    {
        owner.swipeRefresh.setRefreshing(false);
    }
}
