/*
 * Handles the header list reply for the live fragment and then always chains to loading the live
 * room list, whether or not the header data arrived.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.LoveBirdsLiveResult;

class LiveFruimCallback
    implements HttpClient1.CallBack
{

    final LiveFragment owner;

    LiveFruimCallback(LiveFragment owner)
    {
        super();
        this.owner = owner;
    }

    public void bindLives(LoveBirdsLiveResult<LiveFruimModel> lovebirdsliveresult)
    {
        if(lovebirdsliveresult == null)
        {
            // With no data and an empty adapter, the error view replaces both the loading frame
            // and the grid; if items are already shown, the failure is silent.
            if(owner.liveAdapter.getCount() == 0)
            {
                owner.errorView.setVisibility(View.VISIBLE);
                owner.liveRootView.findViewById(R.id.fl_loading).setVisibility(View.GONE);
                owner.gridView.setVisibility(View.GONE);
            }
            owner.loadLiveRoomList();
        } else
        {
            owner.showHeaderList(lovebirdsliveresult.getData().getElementLst());
            owner.loadLiveRoomList();
        }
    }

    @Override
    public void onResult(Object obj)
    {
        bindLives(((LoveBirdsLiveResult) (obj)));
    }
}
