/*
 * Shows the signed-in user's refund orders in a swipe-refresh list. onCreateView inflates the
 * layout, wires the adapter and listeners, then starts a first load. Every load goes through
 * send(), which builds a signed query from the user id, a fixed status value and the current page
 * and hands the reply to RefundListResponse. Pull-down resets page to 1 with loadMode 0, pull-up
 * advances page with loadMode 1, and both reuse send(). Tapping a row opens
 * ReturnProductInfoActivity with the matching entry of orders.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.ReturnProductInfoActivity;
import com.welridex.alliance.adapter.RefundOrderAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
/**
 * 退货列表
 */
public class RefundListFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    RefundOrderAdapter adapter;
    /**
     * Fixed status value sent in every signed request; nothing here changes it.
     */
    private String orderStatus = "8";
    /**
     * Page asked for by the next send(); reset to 1 on pull-down, incremented on pull-up.
     */
    int page = 1;
    /**
     * 0 after a top refresh, 1 after a pull-up; always set just before send().
     */
    int loadMode = 0;
    /**
     * onItemClick indexes this list by row position, so it must hold the same rows in the same
     * order as the adapter.
     */
    List<OkOrder> orders = new ArrayList<>();
    MySwipeRefresh swipeRefresh;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewT = inflater.inflate(R.layout.slayout_srv_list_view, null);
        initViews(viewT);
        // Runs after initViews because beginRefresh uses swipeRefresh.
        beginRefresh();
        return viewT;
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.list_view);
        swipeRefresh = (MySwipeRefresh) v.findViewById(R.id.msr);
        adapter = new RefundOrderAdapter(getActivity());
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    private void beginRefresh() {
        // Without a signed-in user no spinner is shown and nothing is requested.
        if (MyApplication.currentUser != null) {
            // Sets the spinner's end offset to 10dp converted to pixels, then shows it while the
            // first request runs.
            swipeRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
            swipeRefresh.setRefreshing(true);
            send();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent.setClass(getActivity(), ReturnProductInfoActivity.class);
        // Passes the OkOrder at the tapped position as the order extra; position must be within
        // orders.
        intent.putExtra("order", orders.get(position));
        startActivity(intent);
    }

    private void send() {
        // Checked again because the refresh callbacks call send() directly; with no user the
        // spinner is stopped and no request goes out.
        if (MyApplication.currentUser == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        AjaxParams params = new AjaxParams();
        // The signature covers user id, status and page, in that order.
        params.put("md5getOrderList", Signer.sign(MyApplication.currentUser.getUser_id(), "" + orderStatus, "" + page));
        // The reply goes to RefundListResponse, which is given this fragment.
        HttpRequests.get("http://app.shop.example/ttt/UserCenterEvent/getOrderList", params, new ResponseCallback(new RefundListResponse(this)));
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadMode = 0;
        send();
    }

    @Override
    public void onRefreshDown() {
        page++;
        loadMode = 1;
        send();
    }
}
