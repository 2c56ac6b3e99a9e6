package com.welridex.alliance.fragment;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.util.UiHelper2;

/**
 * Shows one banner entry each run and then posts the task again, so the entries rotate while
 * bannerRunning is set.
 */
class KuaiboBannerTask
    implements Runnable
{

    final HomeInterestMallFragment owner;

    KuaiboBannerTask(HomeInterestMallFragment homeinterestmallfragment)
    {
        super();
        owner = homeinterestmallfragment;
    }

    @Override
    public void run()
    {
        if(owner.bannerData.getKuaibo().size() > 0)
        {
            HomeListBean.KuaiBo kuaibo = (HomeListBean.KuaiBo)owner.bannerData.getKuaibo().get(owner.bannerIndex);
            // A direct_category of 2 selects hot, 1 selects hot_topic, and any other value selects
            // hot_product.
            int i = 2 == kuaibo.getDirect_category() ? R.drawable.hot : 1 != kuaibo.getDirect_category() ? R.drawable.hot_product : R.drawable.hot_topic;
            owner.kuaiboIcon.setImageResource(i);
            owner.kuaiboTitle.setText(kuaibo.getTitle());
            owner.kuaiboTitle.setTag(kuaibo);
            // wrap around to the first item after the last one
            if(owner.bannerIndex + 1 > owner.bannerData.getKuaibo().size() - 1)
                owner.bannerIndex = 0;
            else
                owner.bannerIndex++;
        }
        // The task is posted again even when the list is empty. With three entries the indexes
        // shown run 0, 1, 2, 0.
        if(owner.bannerRunning)
            UiHelper2.getInstance().postDelayed(owner.bannerTask, 5000L);
    }
}
