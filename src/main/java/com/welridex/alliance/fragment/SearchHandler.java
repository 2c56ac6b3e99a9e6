/*
 * Handler for the search fragment that runs UI work from posted messages: code 0 shows hot tags, 1
 * shows history, and anything else is ignored.
 */
package com.welridex.alliance.fragment;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler
{

    final HomeSearchFragment2 owner;

    SearchHandler(HomeSearchFragment2 owner)
    {
        // The no-argument Handler constructor binds to the creating thread's Looper, so messages
        // are handled on that thread.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 0:
            owner.showHotTags();
            break;

        case 1:
            owner.showHistory();
            break;

        default:
            break;
        }
    }
}
