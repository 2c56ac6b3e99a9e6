/*
 * Shows the account's money-flow list under four period tabs, with totals read from the hosting
 * activity's intent. Each data slot has its own adapter and page counter, indexed by selectedTab,
 * which is not the tab position: tabs 0 to 2 map to slots 1 to 3 and the last tab to slot 0.
 * loadList requests the current slot's page with the slot index as type and hands the result to
 * CapitalCallback. Pulling down resets that slot to page 1; pulling up asks for its next page.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MoneyFlowAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.util.FloatSumUtils;
import com.welridex.alliance.view.MySwipeRefresh;

// 资金明细
public class CapitalFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, MySwipeRefresh.OnFefreshListener {

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slayout_capital_freagment, null);
        bindViews(view);
        refreshLayout.showWait();
        loadList();
        // A missing bundle, bean or value lands in the empty catch, leaving the totals as the
        // layout shows them.
        try {
            Intent intent = getActivity().getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            EntrepreneurshipBean bean = (EntrepreneurshipBean) bundle.getSerializable("data");
            sumConsumeText.setText(bean.getSumxiaofei());
            sumWithdrawText.setText(bean.getSuntixian());
            sumGiftText.setText(bean.getSumgift());
            // Pending income is the sum of the two frozen amounts, turned into text by the
            // empty-string concatenation.
            pendingIncomeText.setText("" + FloatSumUtils.sumFloats(bean.getFrozenmoney(),bean.getCust_frozenmoney()));
        } catch (Exception e) {
        }

        return view;
    }
    private void loadList(){
        // The type is the slot index as text, e.g. "1" for the first tab.
        HttpClieny.getInstance().getMoneyList(pageNumbers[selectedTab], "" + selectedTab, new CapitalCallback(this));
    }
    MySwipeRefresh refreshLayout;
    private TabLayout tabLayout;
    private ListView listView;
    private TextView sumConsumeText, sumWithdrawText, sumGiftText, pendingIncomeText;
    private String[] tabTitles = new String[]{"周","一个月","三个月","全部"};
    MoneyFlowAdapter adapters[];
    int pageNumbers[] = new int[]{1,1,1,1};
    /**
     * Starts at slot 1, the slot of the first tab.
     */
    int selectedTab = 1;
    private void bindViews(View rootView) {
        this.tabLayout = (TabLayout) rootView.findViewById(R.id.tl_find_tab1);
        tabLayout.setOnTabSelectedListener(this);
        refreshLayout = (MySwipeRefresh) rootView.findViewById(R.id.msr);
        refreshLayout.setOnRefreshListener(this);
        this.listView = (ListView) rootView.findViewById(R.id.list_view);
        sumConsumeText = (TextView) rootView.findViewById(R.id.tv_leiji_xiaofei);
        sumWithdrawText = (TextView) rootView.findViewById(R.id.tv_leiji_tixian);
        sumGiftText = (TextView) rootView.findViewById(R.id.tv_leiji_songli);
        pendingIncomeText = (TextView) rootView.findViewById(R.id.tv_dai_shouyi);
        // Created before setAdapter below, which reads adapters[selectedTab].
        adapters = new MoneyFlowAdapter[]{new MoneyFlowAdapter(),new MoneyFlowAdapter(),new MoneyFlowAdapter(),new MoneyFlowAdapter()};
        listView.setAdapter(adapters[selectedTab]);
        for (String name : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
    }
    @Override public void onRefreshTop() {
        pageNumbers[selectedTab] = 1;
        loadList();
    }

    @Override public void onRefreshDown() {
        pageNumbers[selectedTab]++;
        loadList();
    }
    @Override public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Maps tab position to slot: position 3 gives 0 and the others add 1, e.g. position 1
        // gives slot 2. The slot keeps its page number, and the list is reloaded for it.
        if (position == 3) {
            position = 0;
        }else {
            position += 1;
        }
        selectedTab = position;
        listView.setAdapter(adapters[selectedTab]);
        loadList();
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {}

    @Override public void onTabReselected(TabLayout.Tab tab) {}
}
