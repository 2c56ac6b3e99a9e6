/*
 * Opens the product detail screen for a tapped time-limited shop item, passing the item under
 * "entity".
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.AppActivityManager;

class MallTimeLimitItemClickListener
    implements AdapterView.OnItemClickListener
{

    final HomeInterestMallFragment owner;

    MallTimeLimitItemClickListener(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        TimeLimitShop timelimitshop = owner.footerAdapter.getItemAt(position);
        // A new intent per tap keeps extras from earlier taps out of this launch.
        Intent intent = new Intent();
        intent.putExtra("entity", timelimitshop);
        intent.setClass(owner.getContext(), ProductListDetailsActivity.class);
        // The top activity starts the screen, not the fragment, so the launch goes through
        // whichever activity is in front.
        AppActivityManager.getInstance().getTopActivity().startActivity(intent);
    }
}
