/*
 * Shows a paged list of fund records that refreshes on pull-down and loads more on pull-up. The
 * presenter, created in the constructor, answers through showFondsList to replace items,
 * appendFondsList to add them, showPageNumber for empty or final pages and showError for failures.
 * currentPage counts pages already asked for; a failed or empty request rolls it back so the next
 * pull-up asks for the same page again.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.adapter.IncomeAdapter;
import com.welridex.alliance.entity.FondsDetailListBean;
import com.welridex.alliance.mvp.contract.FondsDetailContract;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

public class FondsDetailActivity extends BaseActivity implements FondsDetailContract.View, MySwipeRefresh.OnFefreshListener{
    private TextView titleText;
    private FondsDetailContract.Presenter presenter;
    private ImageView backButton;
    private ListView listView;
    private MySwipeRefresh refreshLayout;
    private IncomeAdapter adapter;
    /**
     * Starts at 1 for the first page; onRefreshTop resets it and onRefreshDown raises it before
     * asking for more.
     */
    private int currentPage = 1;

    public FondsDetailActivity() {
        // The presenter hands itself back through setPresenter
        new com.welridex.alliance.mvp.presenter.FondsDetailPresenterImpl(this);
    }

    @Override
    @Keep
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fondsdetail);
        initViews();
        setListeners();
        initData();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.fondTitle);
        backButton = (ImageView) findViewById(R.id.bckBtn);
        titleText.setText(getResources().getString(R.string.fondsDetailTitle));
        listView = (ListView) findViewById(R.id.fondsDetLv);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.fondsDetSwipeRefresh);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        backButton.setOnClickListener(this);
    }

    private void initData() {
        // The first page is requested before the adapter is created and attached.
        presenter.requestFondsPage(0);
        adapter = new IncomeAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bckBtn:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(FondsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFondsList(List<FondsDetailListBean.DataBean> fondsList) {
        refreshLayout.setRefreshing(false);
        // A null or empty result leaves the current items as they are, and only the refresh
        // spinner is stopped.
        if(fondsList != null && fondsList.size() > 0)
            adapter.setItems(fondsList);
    }

    @Override
    public void appendFondsList(List<FondsDetailListBean.DataBean> fondsList) {
        refreshLayout.setRefreshing(false);
        if(fondsList != null && fondsList.size() > 0)
            adapter.addItems(fondsList);
    }

    @Override
    public void showPageNumber(int pageNumber) {
        refreshLayout.setRefreshing(false);
        // Codes 1 and 2 each undo the page advance from a pull-up and show their own toast; other
        // values only stop the spinner. Example: a pull-up raises currentPage from 2 to 3, code 2
        // sets it back to 2, and the next pull-up asks for page 3 again.
        switch (pageNumber) {
            case 1:
                if (currentPage > 1) currentPage--;
                ToastUtils.showToast(getApplicationContext(), "暂无数据!");
                break;
            case 2:
                if (currentPage > 1) currentPage--;
                ToastUtils.showToast(getApplicationContext(), "没有更多了!");
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        refreshLayout.setRefreshing(false);
        // A failed load-more also gives its page number back; currentPage never goes below 1.
        if (currentPage > 1) currentPage--;
        ToastUtils.showToast(getApplicationContext(), errorMsg);
    }

    @Override
    public void onRefreshTop() {
        currentPage = 1;
        // Pull-down starts over from the first page, and showFondsList replaces the list when the
        // answer arrives.
        presenter.requestFondsPage(0);
    }

    @Override
    public void onRefreshDown() {
        currentPage++;
        // The raised page number goes to the presenter, and the results are added to the list
        // through appendFondsList.
        presenter.requestFondsRange(0, currentPage);
    }
}
