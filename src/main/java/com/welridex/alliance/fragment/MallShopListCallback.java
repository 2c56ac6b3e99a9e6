/*
 * Replaces the mall fragment's footer adapter items with the fetched time-limited shop list; there
 * is no paging, so each reply discards what was shown before.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class MallShopListCallback extends HttpClieny.CallBack
{

    final HomeInterestMallFragment owner;

    MallShopListCallback(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindTimeLimitShops(((List) (obj)));
    }

    public void bindTimeLimitShops(List<TimeLimitShop> list)
    {
        owner.footerAdapter.setItems(list);
    }
}
