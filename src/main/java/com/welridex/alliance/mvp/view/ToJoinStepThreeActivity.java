/*
 * Shows the third join-step layout and nothing else. onClick is overridden empty, so clicks routed
 * to this activity do nothing.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

public class ToJoinStepThreeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tojoinstepthree);
    }

    @Override
    public void onClick(View v) {
    }
}
