/*
 * Shows the user's live-stream gift income as a paged list, plus income and duration figures.
 * onCreate starts three requests: the list page, the income total and the live duration, each with
 * its own callback. List pages come back through showIncome, which uses loadingMore to append or
 * replace. The refresh callbacks set pageIndex and loadingMore before each new request.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.GiftIncomeAdapter;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.LiveIncomeBean;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

/**
 * 直播收入
 *
 */

public class LiveIncomeActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {
    TextView incomeText;
    TextView timesText;

    View emptyView;
    MySwipeRefresh refreshLayout;
    private ListView listView;
    GiftIncomeAdapter adapter = new GiftIncomeAdapter();

    private int pageIndex = 1;
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_income);
        initViews();
        bindFinishButton();
        loadIncomeList();
        HttpClieny.getInstance().getLiveIncome(new LiveIncomeTextCallback(this));
        HttpClient1.getInstance().getLiveTime(new LiveIncomeDurationCallback(this));
    }

    private void initViews() {

        refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
        emptyView = findViewById(R.id.ll_error_nothing);
        refreshLayout.setOnRefreshListener(this);

        listView = (ListView) findViewById(R.id.list_view);
        // The income header is added before setAdapter.
        listView.addHeaderView(View.inflate(this, R.layout.slayout_live_income_head, null));
        listView.setAdapter(adapter);

        incomeText = (TextView) findViewById(R.id.tv_live_income);
        timesText = (TextView) findViewById(R.id.tv_live_times);
    }

    private void bindFinishButton() {
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    /**
     * A next-page result is added to the rows already shown; any other result replaces them.
     */
    void showIncome(List<LiveIncomeBean> liveIncomeBeans) {
        if (loadingMore) {
            adapter.addItems(liveIncomeBeans);
        } else {
            adapter.setItems(liveIncomeBeans);
        }

    }

    /**
     * Every click finishes the activity; only iv_finish registers this listener here.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    public void loadIncomeList() {
        HttpClieny.getInstance().getLiveIncomeList(pageIndex,new LiveIncomeListCallback(this));
    }

    @Override
    public void onRefreshTop() {
        // pageIndex and loadingMore are set before the request so the callback applies the result
        // in the right mode, e.g. after pages 1–3, a top refresh reloads page 1 and replaces
        // everything.
        pageIndex = 1;
        loadingMore = false;
        loadIncomeList();
    }

    @Override
    public void onRefreshDown() {
        pageIndex++;
        loadingMore = true;
        loadIncomeList();
    }
}
