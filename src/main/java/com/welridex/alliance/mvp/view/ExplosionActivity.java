/*
 * Sets up a titled screen with a RecyclerView in a linear layout inside a MySwipeRefresh that
 * reports pulls to this activity. A ProfilePresenterImpl is created in the constructor and stored
 * through setPresenter. The data load, the click handler and both refresh callbacks are empty, so
 * no list content is loaded by the code here.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.mvp.contract.CommonContract;
import com.welridex.alliance.mvp.presenter.ProfilePresenterImpl;
import com.welridex.alliance.view.MySwipeRefresh;

public class ExplosionActivity extends BaseActivity implements CommonContract.View, MySwipeRefresh.OnFefreshListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.explosionRcv)
    RecyclerView explosionRcv;
    @BindView(R.id.explosionSwf)
    MySwipeRefresh explosionSwf;
    private CommonContract.Presenter presenter;

    /**
     * Runs before onCreate, so presenter is set by the time any lifecycle method could use it.
     */
    public ExplosionActivity() {
        // The presenter hands itself back through setPresenter
        new ProfilePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explosion);
        // Binding must follow setContentView, because initViews and setListeners use the bound
        // views right after.
        ButterKnife.bind(this);
        initViews();
        setListeners();
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(CommonContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.explosionTitle));
        // RecyclerView shows nothing without a layout manager, so one is set before any adapter.
        explosionRcv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setListeners() {
        explosionSwf.setOnRefreshListener(this);
    }

    private void initData() {
    }

    @Override
    public void onRefreshTop() {

    }

    @Override
    public void onRefreshDown() {

    }
}
