/*
 * Opens ProductListDetailsActivity for a tapped list row. It passes the matching TimeLimitShop
 * from the activity's shops list as the "entity" extra, on an intent supplied at construction.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.entity.TimeLimitShop;

 class FreeShippingItemClickListener
        implements AdapterView.OnItemClickListener {
    FreeShippingItemClickListener(FreeShippingActivity freeShippingActivity,Intent intent)
     {
        activity=freeShippingActivity;
         this.intent=intent;
     }
     final FreeShippingActivity activity;
     private final Intent intent;
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        // The row's id, not its position, indexes shops, and a negative id is ignored.
        if(id>=0) {
            TimeLimitShop  timeLimitShop=   activity.shops.get( (int)id);
            intent.putExtra("entity", timeLimitShop);
            intent.setClass(activity,ProductListDetailsActivity.class);
            activity.startActivity(intent);
        }
    }
}
