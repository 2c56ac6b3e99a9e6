/*
 * Shows the second merchant-creation screen. It inflates its layout, binds the title view through
 * ButterKnife and sets the title text; clicks are not handled.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

public class CreateMerchantStepTwoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmerchantsteptwo);
        // Binding has to follow setContentView, because tvTitle is found in the inflated layout
        // and initTitle would hit a null view otherwise.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    public void onClick(View v) {

    }

    private void initTitle() {
        tvTitle.setText(getString(R.string.createMerchantPayTitle));
    }
}
