package com.welridex.alliance.mvp.view;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

public class ToJoinStepThreeActivity extends BaseActivity {

    @Override
    public void onClick(View v) {
        setContentView(R.layout.activity_tojoinstepthree);
    }
}
