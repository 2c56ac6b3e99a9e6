/*
 * Hosts a PhysicalStoreFragment in content_fl, adding it only on first creation, since after
 * recreation the fragment manager restores the one already added and a second add would stack a
 * duplicate.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.PhysicalStoreFragment;

/** 搜索-商城-自提机 */
public class SearchMallOrMachinActivity extends BaseActivity   {

  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmall);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_fl, new PhysicalStoreFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
      
    }
   
}
