/*
 * Paging callback for the invitation fragment: page 1 replaces the list through showInvitations,
 * later pages append to the adapter, and onEnd stops the refresh spinner.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.InvitationBean;

import java.util.List;

class InvitationListCallback extends HttpClieny.CallBack
{

    final Invitation2Fragment owner;

    InvitationListCallback(Invitation2Fragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnError()
    {
        // On error the page counter steps back by one but never below 1; e.g. a failed load at
        // page 3 leaves page 2.
        if(owner.page != 1)
            owner.page = owner.page - 1;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindInvitations(((List) (obj)));
    }

    public void bindInvitations(List<InvitationBean> list)
    {
        if(owner.page == 1)
        {
            owner.showInvitations(list);
            return;
        } else
        {
            owner.adapter.addItems(list);
            return;
        }
    }

    @Override
    public void onEnd()
    {
        owner.refreshLayout.setRefreshing(false);
    }
}
