/*
 * Parses the system message list reply and shows the number of unread messages on the home
 * fragment's unread badge.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class HomeMessageCountCallback implements StringResultCallback
{
    final HomeFragment owner;

    HomeMessageCountCallback(HomeFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAccepted(String s)
    {
        try
        {
            int j = 0;
            // The type token gives Gson the full generic type Result<List<SystemMassage>>, so
            // getData() yields a typed list.
            Result result = (Result)ResponseParser.fromJson(s, (new SystemMessageListType(this)).getType());
            if(result.isSuccess())
            {
                // count the unread messages
                for (SystemMassage systemMassage : (List<SystemMassage>)result.getData())
                {
                    // Only status 0 adds to the count; e.g. statuses 0, 1, 0 give 2.
                    if(systemMassage.getStatus() == 0)
                    {
                        j++;
                    }
                }
            }

            // An unsuccessful reply leaves the count at 0, which hides the badge; the text is set
            // either way, so a hidden badge reads 0.
            if(j == 0)
            {
                owner.unreadBadge.setVisibility(View.GONE);
            } else
            {
                owner.unreadBadge.setVisibility(View.VISIBLE);
            }
            owner.unreadBadge.setText("" + j);
        }
        catch(Exception e)
        {
            // A parse or cast failure only prints the stack trace and leaves the badge as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onRejected(String s)
    {
    }
}
