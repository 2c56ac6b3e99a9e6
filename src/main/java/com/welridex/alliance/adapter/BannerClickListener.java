/*
 * Forwards a click on one VerticalBannerAdapter row to the adapter's listener as onPair(position,
 * 0), and ignores the click while no listener is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener{  
    final VerticalBannerAdapter adapter;  
    final int position;  
    BannerClickListener(VerticalBannerAdapter adapter, int position) {  
        this.adapter = adapter;  
        this.position = position;  
    }  
  
    @Override  
    public void onClick(View v) {  
        if (adapter.listener != null) {  
        	adapter.listener.onPair(position,0);
        }  
    }  
}
