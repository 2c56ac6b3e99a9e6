package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;

import java.util.List;

class MallShopBindCallback extends HttpClieny.CallBack
{

    final HomeInterestMallFragment owner;

    MallShopBindCallback(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindShopItems(((List) (obj)));
    }

    /**
     * Fills one slot per list entry, up to the length of priceViews, and keeps the list in timeLimitShops.
     */
    public void bindShopItems(List<TimeLimitShop> list)
    {
        owner.timeLimitShops = list;
        int i = 0;
        // imageViews and nameViews must hold at least priceViews.length items, or
        // indexing throws.
        while(i < owner.hotMoneyViews.length && i < list.size()) 
        {
            TimeLimitShop timelimitshop = list.get(i);
            ImageLoader.getInstance().display(timelimitshop.getImage(), owner.hotImages[i]);
            // The price text is the fixed prefix plus getReal_price(). For a real price of 39.9,
            // that is the prefix followed by "39.9".
            owner.hotMoneyViews[i].setText((new StringBuilder()).append("\uffe5").append(timelimitshop.getReal_price()).toString());
            owner.descViews[i].setText(timelimitshop.getName());
            i++;
        }
    }
}
