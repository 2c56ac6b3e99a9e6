/*
 * Shows the merchant management screen with a list of merchants and a way to start creating a new
 * one. Views bound with ButterKnife get a title and a LinearLayoutManager, and the back button and
 * the create row are handled in onViewClicked. The MySwipeRefresh callbacks and onClick have empty
 * bodies, and an instance initializer creates a ShopInfoPresenterImpl whose presenter is stored
 * through setPresenter.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.mvp.contract.SettingsContract;
import com.welridex.alliance.mvp.presenter.ShopInfoPresenterImpl;
import com.welridex.alliance.view.MySwipeRefresh;

public class MerchantManagementNotNull extends BaseActivity implements SettingsContract.View, MySwipeRefresh.OnFefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.merchantListRcv)
    RecyclerView merchantListRcv;

    private SettingsContract.Presenter presenter;

    {
        // Runs on construction, before onCreate; the created object itself is not kept in a field
        // here.
        new ShopInfoPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementnotnull);

        // Must come after setContentView; it also wires the @OnClick handler for both ids.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.merchantManagementTitle));
        // A RecyclerView needs a layout manager before it can lay out items, and
        // LinearLayoutManager defaults to a vertical list.
        merchantListRcv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefreshTop() {

    }

    @Override
    public void onRefreshDown() {

    }

    @Override
    public void setPresenter(SettingsContract.Presenter Presenter) {
        presenter = Presenter;
    }

    @OnClick({R.id.btn_left, R.id.createNewMerchantRl})
    public void onViewClicked(View view) {
        // Ids other than the two bound ones match no case and do nothing.
        switch (view.getId()) {
            case R.id.btn_left:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.createNewMerchantRl:
                // Opens the first step of creating a merchant while this screen stays on the back
                // stack.
                startActivity(new Intent(this, CreateNewMerchantStepOneActivity.class));
                break;
        }
    }
}
