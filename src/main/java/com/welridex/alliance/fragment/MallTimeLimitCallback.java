/*
 * Paged loader for the mall footer list: page 1 replaces the footer adapter's items, any later
 * page appends, and onEnd stops the swipe refresh.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class MallTimeLimitCallback extends HttpClieny.CallBack
{

    final HomeInterestMallFragment owner;

    MallTimeLimitCallback(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindShops(((List) (obj)));
    }

    public void bindShops(List<TimeLimitShop> list)
    {
        // e.g. page 1 with 10 items followed by page 2 with 10 items gives 20 rows.
        if (owner.page == 1) {
            owner.footerAdapter.setItems(list);
        } else {
            owner.footerAdapter.addItems(list);
        }
    }

    @Override
    public void onEnd()
    {
        owner.swipeRefresh.setRefreshing(false);
    }
}
