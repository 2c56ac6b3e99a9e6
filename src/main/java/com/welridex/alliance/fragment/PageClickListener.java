/*
 * Opens ImageViewActivity for a tapped pager page. It passes the fragment's imageUrls as "data"
 * and this page's index as "extra_image", so the viewer opens on that image.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.myImageView.ImageViewActivity;

class PageClickListener implements View.OnClickListener{

    final NavFragment2.MediaPagerAdapter adapter;
    /**
     * The index is fixed per page when the listener is created.
     */
    final int index;

    PageClickListener(NavFragment2.MediaPagerAdapter adapter, int index){
        this.adapter=adapter;
        this.index=index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                ImageViewActivity.class);
        intent.putExtra("data", adapter.fragment.imageUrls).putExtra("extra_image",
                index);
        adapter.fragment.startActivity(intent);
    }
}
