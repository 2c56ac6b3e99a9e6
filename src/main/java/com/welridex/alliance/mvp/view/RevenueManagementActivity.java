/*
 * Shows the merchant's income summary (total, withdrawn, frozen and withdrawable) and opens the
 * income detail and withdrawal screens. loadEntrepreneurship is called in onCreate, on every
 * resume and on pull-to-refresh, and each result arrives in showEntrepreneurship, which also keeps
 * the bean for the withdraw button. The presenter field is set only through setPresenter, which
 * the EntrepreneurshipPresenterImpl made in the constructor must call before onCreate. Three of
 * the four figures add a merchant value to a customer value from the bean.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.fragment.TixianFragment;
import com.welridex.alliance.mvp.contract.EntrepreneurshipListContract;
import com.welridex.alliance.mvp.presenter.EntrepreneurshipPresenterImpl;
import com.welridex.alliance.util.FloatSumUtils;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MySwipeRefresh;

public class RevenueManagementActivity extends BaseActivity implements EntrepreneurshipListContract.View, MySwipeRefresh.OnFefreshListener {

    private TextView totalRevenueTv, withdrawableTv, frozenTv, withdrawnTv, revenueDetailTv, titleTv;
    private LinearLayout withdrawLayout;
    private EntrepreneurshipListContract.Presenter presenter;
    /**
     * Null until the first successful load; while null, the withdraw button only shows a failure
     * toast.
     */
    private EntrepreneurshipBean revenueData;
    private ImageView backButton;
    private MySwipeRefresh refreshLayout;

    public RevenueManagementActivity() {
        new EntrepreneurshipPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue);
        initViews();
        bindListeners();
        // Runs after the views are bound because it uses refreshLayout. onResume loads again right
        // after, so startup requests the data twice.
        loadData();
    }

    private void initViews() {
        totalRevenueTv = (TextView) findViewById(R.id.allRevenueMoneyTv);
        withdrawableTv = (TextView) findViewById(R.id.canWhitDrawMoneyTv);
        frozenTv = (TextView) findViewById(R.id.frozenMoneyTv);
        withdrawnTv = (TextView) findViewById(R.id.alreadyWhitDrawTv);
        revenueDetailTv = (TextView) findViewById(R.id.revenueDetailTv);
        withdrawLayout = (LinearLayout) findViewById(R.id.whitDrawLl);
        titleTv = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.btn_left);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.revenueMsf);

        titleTv.setText(R.string.revenueManagementTitle);
    }

    private void bindListeners() {
        revenueDetailTv.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadData() {
        presenter.loadEntrepreneurship(MyApplication.currentUser.getUser_id());
        // The spinner is cleared by showEntrepreneurship or showError.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.revenueDetailTv:
                startActivity(new Intent(RevenueManagementActivity.this, FondsDetailActivity.class)); //收入明细
                break;
            case R.id.whitDrawLl:
                if (revenueData == null) {
                    ToastHelper.showToastView(getApplicationContext(), "获取用户资金失败！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("show_title", true);
                    // If summing the two money values throws, "money" is left out of the bundle
                    // and the withdrawal screen still opens.
                    try {
                        bundle.putFloat("money", FloatSumUtils.sumFloats(revenueData.getMoney(), revenueData.getCust_money()));
                    } catch (Exception e) {
                    }
                    // TixianFragment is shown inside FragmentActivity with the title 提现 and the
                    // bundle above.
                    FragmentActivity.launch("提现", new TixianFragment(), bundle, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showEntrepreneurship(EntrepreneurshipBean entrepreneurshipBean) {
        // Kept so the withdraw button can pass the current money sum.
        revenueData = entrepreneurshipBean;
        //总收入
        totalRevenueTv.setText((Double.parseDouble(entrepreneurshipBean.getTotalincome()) + Double.parseDouble(entrepreneurshipBean.getCust_totalincome())) == 0 ? "0.00" : NumberFormatUtils.formatTwoDecimals(""
                + (Double.parseDouble(entrepreneurshipBean.getTotalincome()) + Double.parseDouble(entrepreneurshipBean.getCust_totalincome()))));
        //已提现
        withdrawnTv.setText("￥" + (Double.parseDouble(entrepreneurshipBean.getSuntixian()) == 0 ? "0.00" : NumberFormatUtils.formatTwoDecimals(""
                + Double.parseDouble(entrepreneurshipBean.getSuntixian()))));
        //提现冻结
        float frozen = FloatSumUtils.sumFloats(entrepreneurshipBean.getTixiandj(), entrepreneurshipBean.getCust_tixiandj());
        // Frozen is summed as floats by FloatSumUtils and formatted from the float directly, not
        // from a string.
        frozenTv.setText("￥" + (frozen == 0 ? "0.00" : NumberFormatUtils.formatTwoDecimals(frozen)));
        //可提现佣金
        withdrawableTv.setText("￥" + ((Double.parseDouble(entrepreneurshipBean.getMoney()) + Double.parseDouble(entrepreneurshipBean.getCust_money())) == 0 ? "0.00" : NumberFormatUtils.formatTwoDecimals(""
                + (Double.parseDouble(entrepreneurshipBean.getMoney()) + Double.parseDouble(entrepreneurshipBean.getCust_money())))));

        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        ToastHelper.showToastView(getApplicationContext(), msg);
    }

    @Override
    protected void onResume() {
        // Reloads before super.onResume, so the data is refreshed each time the screen returns,
        // such as after a withdrawal.
        presenter.loadEntrepreneurship(MyApplication.currentUser.getUser_id());
        super.onResume();
    }

    @Override
    public void setPresenter(EntrepreneurshipListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshTop() {
        // Unlike onCreate, this does not set refreshing itself; the swipe gesture already shows
        // the spinner.
        presenter.loadEntrepreneurship(MyApplication.currentUser.getUser_id());
    }

    @Override
    public void onRefreshDown() {
    }
}
