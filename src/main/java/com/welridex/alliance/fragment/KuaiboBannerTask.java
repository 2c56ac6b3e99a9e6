/*
 * Rotating ticker for the mall fragment: each run shows the kuaibo item at the fragment's index
 * and advances the index with wraparound. It then reposts the fragment's banner task every 5
 * seconds while the scheduled flag is set.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.util.UiHelper2;

class KuaiboBannerTask
    implements Runnable
{

    final HomeInterestMallFragment owner;

    KuaiboBannerTask(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if(owner.homeListBean.getKuaibo().size() > 0)
        {
            HomeListBean.KuaiBo kuaibo = (HomeListBean.KuaiBo)owner.homeListBean.getKuaibo().get(owner.index);
            // Category 2 picks the hot icon, 1 picks the topic icon, and any other value picks the
            // product icon.
            int i = 2 == kuaibo.getDirect_category() ? R.drawable.hot : 1 != kuaibo.getDirect_category() ? R.drawable.hot_product : R.drawable.hot_topic;
            owner.kuaiboImage.setImageResource(i);
            owner.kuaiboText.setText(kuaibo.getTitle());
            // Storing the item as the text view's tag lets the entry currently shown be read back
            // from the view.
            owner.kuaiboText.setTag(kuaibo);
            // wrap around to the first item after the last one
            if(owner.index + 1 > owner.homeListBean.getKuaibo().size() - 1)
                owner.index = 0;
            else
                owner.index++;
        }
        // Clearing bannerTaskScheduled stops the loop after the current run; the 5000 ms repost
        // happens even when the list is empty.
        if(owner.bannerTaskScheduled)
            UiHelper2.getInstance().postDelayed(owner.bannerTask, 5000L);
    }
}
