/*
 * Receives the hot list for the Inke hot fragment, clears its adapter and asks the fragment to
 * look up each entry's live id. It starts the next data fetch when the call ends.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.InkeHomeBean;

import java.util.List;

class InkeHotCallback extends HttpClieny.CallBack
{

    final InkeHotFragment owner;

    InkeHotCallback(InkeHotFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        bindInkeHome(((List) (obj)));
    }

    public void bindInkeHome(List<InkeHomeBean> list)
    {
        owner.adapter.clear();
        for(InkeHomeBean inkehomebean : list)
            owner.getLive_id(inkehomebean.getInke_uid(), inkehomebean);
    }

    @Override
    public void onEnd()
    {
        owner.getInkeData();
    }
}
