/*
 * Shows the merchant management screen for the empty case, setting only the title after its views
 * are bound.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

public class MerchantManagementEmpty extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementempty);
        // Binding after setContentView makes tvTitle available to initTitle.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.merchantManagementTitle));
    }

    @Override
    public void onClick(View v) {

    }
}
