/*
 * Shows the invite count and the paged list of invited users. The count comes from the host
 * activity's intent, not from the list request. Each load asks HttpClieny.getTudiList for the
 * current page, with InvitationListCallback handling the reply. Pulling down resets the page to 1,
 * and pulling up moves to the next page.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.InvitationAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.InvitationBean;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

/**
 * 我的邀请：邀请人数和被邀请人列表（下拉刷新、上拉加载更多）。宿主 FragmentActivity 的
 * "bundle" 里 "data" 是创业数据 EntrepreneurshipBean。
 */
public class Invitation2Fragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    int page = 1;
    InvitationAdapter adapter = new InvitationAdapter();
    MySwipeRefresh refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invitation2, null);
        view.findViewById(R.id.btn_left).setOnClickListener(this);
        TextView countText = (TextView) view.findViewById(R.id.tv_invitation_count);
        Bundle bundle = getActivity().getIntent().getBundleExtra("bundle");
        EntrepreneurshipBean data = bundle == null ? null : (EntrepreneurshipBean) bundle.getSerializable("data");
        // The count falls back to "0" when the bundle is missing, when the bundle has no "data",
        // or when the data's tudi is null.
        countText.setText(data == null || data.getTudi() == null ? "0" : data.getTudi());
        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.msr);
        refreshLayout.setOnRefreshListener(this);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // The spinner is turned on before the first request is sent.
        refreshLayout.setRefreshing(true);
        loadInvitations();
        return view;
    }

    private void loadInvitations() {
        HttpClieny.getInstance().getTudiList(page, new InvitationListCallback(this));
    }

    final void showInvitations(List<InvitationBean> list) {
        // Replaces the adapter's items with the given list.
        adapter.setItems(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadInvitations();
    }

    @Override
    public void onRefreshDown() {
        // The page is advanced before the request. For example, after the first load a pull-up
        // asks for page 2.
        page++;
        loadInvitations();
    }
}
