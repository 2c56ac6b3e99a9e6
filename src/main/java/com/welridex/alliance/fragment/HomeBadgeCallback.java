/*
 * Turns the server's count reply into the home fragment's shopping cart badge: a nonzero count
 * shows the badge with that text, and anything else hides it.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MsgModel;

class HomeBadgeCallback extends HttpClieny.CallBack
{

    final HomeFragment owner;

    HomeBadgeCallback(HomeFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnError()
    {
    }

    @Override
    public void OnResult(Object obj)
    {
        showFollowCount(((MsgModel) (obj)));
    }

    public void showFollowCount(MsgModel model)
    {
        if(model != null)
        {
            String s = model.getData();
            // A null or "0" data string hides the badge and resets its text to "0"; e.g. "3" shows
            // a visible badge reading 3. A null model leaves the badge untouched.
            if(s != null && !s.equals("0"))
            {
                owner.shopCarBadge.setVisibility(View.VISIBLE);
                owner.shopCarBadge.setText(model.getData());
            } else
            {
                owner.shopCarBadge.setVisibility(View.GONE);
                owner.shopCarBadge.setText("0");
            }
        }
    }
}
