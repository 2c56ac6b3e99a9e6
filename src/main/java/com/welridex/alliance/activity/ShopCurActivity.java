/*
 * Hosts ShopFragment2 in a plain container with a close button, and only for a logged-in user;
 * otherwise it starts login and finishes at once.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.ShopFragment2;

public class ShopCurActivity extends BaseActivity {

    private Fragment shopFragment = new ShopFragment2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.currentUser == null) {
            startLogin(getApplication(), true);
            finish();
            // Returning stops the layout from being set on an activity that is already finishing.
            return;
        }
        setContentView(R.layout.fragment);
        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores it, so adding again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, shopFragment).show(shopFragment).commit();
        }

        setupClose();
    }

    private void setupClose() {
        this.findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
