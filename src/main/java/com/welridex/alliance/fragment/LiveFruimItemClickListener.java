/*
 * Opens LiveFruimActivity for the tapped header item and passes the model under "live_model"; a
 * null item at that position does nothing.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.LiveFruimActivity;
import com.welridex.alliance.entity.LiveFruimModel;

class LiveFruimItemClickListener
    implements AdapterView.OnItemClickListener
{

    final LiveFragment owner;

    LiveFruimItemClickListener(LiveFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        LiveFruimModel livefruimmodel = owner.headerAdapter.getItemAt(position);
        if(livefruimmodel != null)
        {
            // The fragment's shared intent is reused, so its target class and the live_model extra
            // are overwritten on each tap.
            owner.intent.setClass(owner.getContext(), LiveFruimActivity.class);
            owner.intent.putExtra("live_model", livefruimmodel);
            owner.startActivity(owner.intent);
        }
    }
}
