/*
 * Handles the reply to a history-clear request for the search fragment: on success the history
 * adapter is emptied, and the server's message is shown as a toast either way.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class SearchHistoryClearCallback extends TaskHandler
{

    final HomeSearchFragment2 owner;

    SearchHistoryClearCallback(HomeSearchFragment2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onSucess(String s)
    {
        try
        {
            Result result = (Result)ResponseParser.fromJson(s, (new SearchResultType(this)).getType());
            if(result.isSuccess())
            {
                // Only the local adapter is cleared; the history views' visibility is left as it
                // was.
                owner.adapter.clear();
                ToastHelper.show(owner.getActivity(), result.getMessage());
            } else
            {
                ToastHelper.show(owner.getActivity(), result.getMessage());
            }
        }
        catch(Exception s1)
        {
            s1.printStackTrace();
            // Unparsable replies show a fixed message instead of the server's.
            ToastHelper.show(owner.getActivity(), "\u6570\u636E\u683C\u5F0F\u5F02\u5E38");
        }
    }
}
