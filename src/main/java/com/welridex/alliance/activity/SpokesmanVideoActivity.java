/*
 * Lists the products the current user endorses, in a grid below a header view. onCreate binds the
 * views, attaches the header and adapter, sets the listeners and then requests the list with the
 * user's id. The result comes back through SpokesmanVideoCallback, and showSpokesmen replaces the
 * adapter's items. Pulling at the top reloads the list, and pulling at the bottom only stops the
 * refresh indicator. Clicking toggles the adapter's delete mode, opens product selection within a
 * per-user limit, or opens video management for the tapped item.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SpokesmanVideoAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.SpokesmanCommodityBean;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

/**
 * 代言人视频
 */
public class SpokesmanVideoActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {

    MySwipeRefresh swipeRefresh;
    private HeaderGridView gridView;

    /**
     * The same adapter instance is kept for the whole life of the activity; reloads only swap its
     * items.
     */
    private SpokesmanVideoAdapter adapter = new SpokesmanVideoAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spokesman_video);
        bindViews();
        setupGrid();
        bindListeners();
        loadSpokesmanList();
    }

    private void bindViews() {
        gridView = (HeaderGridView) findViewById(R.id.gv_spokesman_video_gird);
        swipeRefresh = (MySwipeRefresh) findViewById(R.id.msr);
    }

    private void setupGrid() {
        // The header is added before the adapter is set, so grid position 0 is the header row.
        gridView.addHeaderView(View.inflate(
                getApplicationContext(), R.layout.slayout_select_commodity_header, null));
        gridView.setAdapter(adapter);
    }

    private void bindListeners() {
        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.tv_spokesman_video_setting).setOnClickListener(this);
        findViewById(R.id.tv_spokesman_video_add).setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        gridView.setOnItemClickListener(this);
    }

    private void loadSpokesmanList() {
        HttpClieny.getInstance().getUserSpokesmanList(
                MyApplication.currentUser.getUser_id(), new SpokesmanVideoCallback(this));
    }

    /**
     * Replaces the adapter's contents with the items given.
     */
    void showSpokesmen(List<SpokesmanCommodityBean> items) {
        adapter.setItems(items);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_spokesman_video_setting:
                adapter.toggleDeleteMode();
                break;
            case R.id.tv_spokesman_video_add:
                String isCurrentCustomer = MyApplication.currentUser.getMy_customer_id();
                // Users with a customer id that is non-empty and not "0" may endorse up to five
                // products, and other users up to three. The check is for the exact count, so the
                // add screen opens only while the count is below or above that number.
                if (isCurrentCustomer != null && !isCurrentCustomer.equals("") && !isCurrentCustomer.equals(null) && !isCurrentCustomer.equals("0")) {
                    if (adapter.getCount() == 5) {
                        ToastHelper.showAnyThread(this, "您已代言五个商品！");
                        return;
                    }
                } else {
                    if (adapter.getCount() == 3) {
                        ToastHelper.showAnyThread(this, "您已代言三个商品！");
                        return;
                    }
                }
                // Reuses the activity's inherited intent, changing only its target class.
                intent.setClass(getApplicationContext(), SelectCommodityActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored. Other positions are shifted by 2 to get the
        // adapter index; for example, grid position 2 maps to item 0.
        if (position != 0) {
            intent.setClass(getApplicationContext(), VideoManageActivity.class);
            SpokesmanCommodityBean item = adapter.getItemAt(position - 2);
            intent.putExtra("id", item.getProduct_id());
            intent.putExtra("img", item.getImage());
            intent.putExtra("name", item.getName());
            startActivity(intent);
        }
    }

    @Override
    public void onRefreshTop() {
        loadSpokesmanList();
    }

    @Override
    public void onRefreshDown() {
        // There is no paging, so a bottom pull only stops the indicator.
        swipeRefresh.setRefreshing(false);
    }

}
