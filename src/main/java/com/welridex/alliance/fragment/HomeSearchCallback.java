/*
 * Handles the search page reply by storing the parsed hot tags and history on the search fragment.
 * Drawing is handed to the fragment's handler through message codes 0 and 1, which SearchHandler
 * treats as hot tags and history.
 */
package com.welridex.alliance.fragment;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.HomeSearch;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class HomeSearchCallback implements StringResultCallback
{

    final HomeSearchFragment2 owner;

    HomeSearchCallback(HomeSearchFragment2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAccepted(String s)
    {
        try
        {
            Result result = (Result)ResponseParser.fromJson(s, (new HomeSearchType(this)).getType());
            // The raw response is logged at error level before success is checked, so failed
            // replies are logged too.
            Log.e(owner.tag, s);
            if(result.isSuccess())
            {
                Log.e(owner.tag, "\u6570\u636E;;;;");
                owner.homeSearch = (HomeSearch)result.getData();
                owner.hotTagList = owner.homeSearch.getHotquerylist();
                // Message.obtain reuses a pooled message; code 0 asks for hotTagList to be drawn,
                // so that field must be assigned before the send.
                Message message = Message.obtain();
                message.what = 0;
                owner.handler.sendMessage(message);
                // History rows go into the adapter before the count check, so an empty history
                // leaves the four history views in whatever visibility they already had.
                owner.adapter.setItems(owner.homeSearch.getHistorylist());
                if(owner.adapter != null && owner.adapter.getCount() > 0)
                {
                    Message message1 = Message.obtain();
                    message1.what = 1;
                    owner.handler.sendMessage(message1);
                    owner.histLayout.setVisibility(View.VISIBLE);
                    owner.divider.setVisibility(View.VISIBLE);
                    owner.titleView.setVisibility(View.VISIBLE);
                    owner.titleDivider.setVisibility(View.VISIBLE);
                }
            } else
            {
                // A failure reply shows the server's own message; a parse or cast error below
                // shows a fixed text instead.
                ToastHelper.show(owner.getActivity(), result.getMessage());
            }
        }
        catch(Exception s1)
        {
            s1.printStackTrace();
            ToastHelper.show(owner.getActivity(), "\u6570\u636E\u683C\u5F0F\u5F02\u5E38");
        }
    }

    @Override
    public void onRejected(String s)
    {
    }
}
