/*
 * Shows a merchant detail screen whose only filled-in content is a title from string resources. An
 * instance initializer creates a ConfigPresenterImpl for this view, and setPresenter stores the
 * presenter it is given.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.mvp.contract.ProfileContract;
import com.welridex.alliance.mvp.presenter.ConfigPresenterImpl;

public class MerchantDetailActivity extends BaseActivity implements ProfileContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ProfileContract.Presenter presenter;

    {
        // Runs when the activity object is constructed, before onCreate.
        new ConfigPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantdetail);
        // Must follow setContentView, since binding finds tv_title in the inflated layout;
        // initTitle then relies on tvTitle being set.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.merchantDetailTitle));
    }

    /**
     * Overrides onClick with an empty body, so clicks routed here have no effect.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(ProfileContract.Presenter Presenter) {
        presenter = Presenter;
    }
}
