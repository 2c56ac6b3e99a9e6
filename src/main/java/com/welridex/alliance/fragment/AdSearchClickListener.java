/*
 * Click handler bound to one ad image: a tap passes that image's code name to the search
 * fragment's activity as the search keyword.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.entity.AdImg;

class AdSearchClickListener
    implements android.view.View.OnClickListener
{

    final HomeSearchFragment2 owner;
    final AdImg img;

    AdSearchClickListener(HomeSearchFragment2 owner, AdImg img)
    {
        super();
        this.owner = owner;
        this.img = img;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.setKeyword(img.getCode_name());
    }
}
