/*
 * Routes a tap on a banner image. With no code name nothing happens. Code name "0" opens product
 * details with the description as the "id" extra, and any other code name opens WebActivity1 with
 * the description as the "url" extra. An empty or null description stops either branch before
 * anything starts.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.entity.AdImg;

class HomeAdClickListener implements View.OnClickListener {


    final HomeAdFragment.BannerPagerAdapter holder;

    final AdImg adImg;

    HomeAdClickListener(HomeAdFragment.BannerPagerAdapter holder, AdImg adImg) {
        this.holder = holder;
        this.adImg = adImg;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (adImg.getCode_name() == null || adImg.getCode_name().equals("")) {
            return;
        }
        if (adImg.getCode_name().equals("0")) {
            if (adImg.getDescriptions() == null || adImg.getDescriptions().equals(""))
                return;
            intent.putExtra("id", adImg.getDescriptions() != null && !adImg.getDescriptions().equals("") ? adImg.getDescriptions() : "0");
            intent.setClass(holder.fragment.getActivity(), ProductListDetailsActivity.class);
        } else {
            if (adImg.getDescriptions() == null || adImg.getDescriptions().equals(""))
                return;
            intent.putExtra("url", adImg.getDescriptions());
            intent.setClass(holder.fragment.getActivity(), WebActivity1.class);
        }
        // The activity is started through the adapter's context, while the intent's target class
        // was set against the fragment's activity.
        holder.context.startActivity(intent);
    }
}
