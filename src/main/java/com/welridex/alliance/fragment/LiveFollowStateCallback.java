/*
 * Applies a fetched follow state to the live comment fragment, keeping the follow icon and the
 * followed flag in step.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;

class LiveFollowStateCallback extends HttpClieny.CallBack
{

    final LiveCommentFragment owner;

    LiveFollowStateCallback(LiveCommentFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        applyFollowState(((Boolean) (obj)));
    }

    public void applyFollowState(Boolean boolean1)
    {
        // When followIcon is null, nothing changes, so neither the icon nor the followed flag is
        // touched for a reply that arrives without the view.
        if(owner.followIcon != null)
        {
            if(!boolean1.booleanValue())
            {
                owner.followIcon.setImageResource(R.drawable.icon_sq_zbdetial_guanzhuon);
                owner.followed = true;
                return;
            }
            owner.followIcon.setImageResource(R.drawable.icon_sq_zbdetial_guanzhuoff);
            owner.followed = false;
        }
    }
}
