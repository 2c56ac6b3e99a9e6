/*
 * Shows one page of coupons in a list that can be pulled down to reload. The constructor fixes a
 * page number from the tab index. That number tells the adapter which state to render and picks
 * the page requested from HttpClieny. onCreateView builds the list and starts the first request,
 * whose result goes to a CouponCallback holding this fragment.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CouponAdapter3;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

public class CouponFragment extends BaseFragment
        implements MySwipeRefresh.OnFefreshListener {
    private ListView listView;
    private int page = 0;
    CouponAdapter3 adapter = new CouponAdapter3();
    MySwipeRefresh swipeRefresh;

    public CouponFragment(int index) {
        // The tab index counts from zero and the page counts from one, so index 0 gives page 1 and
        // adapter state 1.
        page = index + 1;
        adapter.setState(page);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slayout_srv_list_view, null);
        initView(view);
        // Runs after initView, so the list and its adapter are wired before the request is made.
        loadCoupons();
        return view;
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        swipeRefresh.setCanDown(false);
        swipeRefresh.setOnRefreshListener(this);
        int padding = UiHelper2.getInstance().dpToPx(10);
        listView.setDividerHeight(padding);
        listView.setPadding(padding,0,padding,0);
        listView.setAdapter(adapter);
    }

    public void loadCoupons() {
        HttpClieny.getInstance().getCouponList(page, new CouponCallback(this));
    }

    @Override
    public void onRefreshTop() {
        // Each pull asks for the same page again, because page never changes after construction.
        loadCoupons();
    }

    @Override
    public void onRefreshDown() {

    }
}
