/*
 * Shows a pull-to-refresh grid of live rooms under a header list of featured entries. Both lists
 * load through HttpClient1, and each callback object is given this fragment so it can hand results
 * back to showHeaderList and showLiveList. The root view is built once and then reused, so the
 * first onCreateView does all the wiring and sends the first header request. Paging state lives in
 * page and loadingMore: a bottom pull advances page and marks the result as an append, while a top
 * pull resets both and asks for the header again.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.FruimMoreActivity;
import com.welridex.alliance.activity.LiveRoomActivity;
import com.welridex.alliance.adapter.LiveGoodsAdapter;
import com.welridex.alliance.adapter.LiveListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.ListViewForScrollView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

@SuppressLint("ValidFragment")
public class LiveFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    MySwipeRefresh swipeRefresh;
    HeaderGridView gridView;
    LiveListAdapter liveAdapter = new LiveListAdapter(this);
    private boolean loadingMore;
    ListViewForScrollView headListView;
    View liveRootView;
    LiveGoodsAdapter headerAdapter = new LiveGoodsAdapter();
    LinearLayout fruimMoreLayout;
    private View headerView;
    /**
     * page is 1-based; onRefreshDown raises it before the request, and showLiveList lowers it
     * again when an appended page fails.
     */
    private int page = 1;

    View errorView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so when the fragment's view is recreated the same tree comes
        // back and views, listeners and the header request are set up only on the first call.
        if (liveRootView == null) {
            liveRootView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.slayout_live, null);
            initViews();
            setListeners();
            loadHeaderList();
        }
        return liveRootView;
    }

    private void setListeners() {
        swipeRefresh.setOnRefreshListener(this);
        gridView.setOnItemClickListener(this);
        headListView.setOnItemClickListener(new LiveFruimItemClickListener(this));
    }

    private void initViews() {
        gridView = (HeaderGridView) liveRootView.findViewById(R.id.gv_find_live);
        swipeRefresh = (MySwipeRefresh) liveRootView.findViewById(R.id.msr);
        errorView = liveRootView.findViewById(R.id.ll_error_nothing);

        OverScrollUtils.enableOverScroll(gridView);

        // initHeaderView assigns headerView, so it has to run before addHeaderView; otherwise a
        // null header would be passed.
        initHeaderView();
        gridView.addHeaderView(headerView);
        gridView.setAdapter(liveAdapter);
    }

    private View initHeaderView() {
        headerView = View.inflate(MyApplication.getInstance(), R.layout.view_live_header, null);
        headListView = (ListViewForScrollView) headerView.findViewById(R.id.headListView);
        headListView.setAdapter(headerAdapter);
        headListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        headListView.setDividerHeight(UiHelper2.getInstance().dpToPx(5));
        fruimMoreLayout = (LinearLayout) headerView.findViewById(R.id.fruim_more_linean);
        View moreView = headerView.findViewById(R.id.fruim_more_btn);
        moreView.setOnClickListener(this);

        // The more row stays hidden until showHeaderList receives more than three entries.
        fruimMoreLayout.setVisibility(View.GONE);
        return headerView;
    }

    private void loadHeaderList() {
        // The header list always asks for its first page; the page field does not apply here.
        HttpClient1.getInstance().getLiveRoomHeaderList(1, new LiveFruimCallback(this));
    }

    final void loadLiveRoomList() {
        HttpClient1.getInstance().getLiveRoomList(page, new LiveResultCallback(this));
    }

    void showLiveList(List<LiveBean> beans) {
        // A null list is treated as a failed request.
        if (beans == null) {
            if (loadingMore) {
                // This undoes the increment from onRefreshDown; for example, a failed request for
                // page 3 sets page back to 2, so the next pull asks for 3 again.
                page--;
            }
            // The error view replaces the grid only when nothing has loaded yet, so rows from
            // earlier pages stay visible after a failed append.
            if (liveAdapter.getCount() == 0) {
                //加载失败
                errorView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        } else {
            errorView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if (loadingMore) {
                liveAdapter.addItems(beans);
            } else {
                liveAdapter.setItems(beans);
            }
        }
    }

    void showHeaderList(List<LiveFruimModel> beans) {
        if (beans != null) {

            // Four entries show the more row; three or fewer hide it. A null list leaves the
            // header as it was.
            if (beans.size() > 3) {
                fruimMoreLayout.setVisibility(View.VISIBLE);
            } else {
                fruimMoreLayout.setVisibility(View.GONE);
            }
            headerAdapter.setItems(beans);
        }
    }

    @Override
    public void onRefreshTop() {
        // Only the header request is sent here; page goes back to 1 so later live-room requests
        // start at the first page.
        loadingMore = false;
        page = 1;
        loadHeaderList();
    }

    @Override
    public void onRefreshDown() {
        loadingMore = true;
        page++;
        loadLiveRoomList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.log("position : " + position);
        // offset for the header row
        LiveBean item = liveAdapter.getItemAt(position - 2);
        // Rows without a room object are ignored; otherwise the whole bean goes to
        // LiveRoomActivity under the key "live_room".
        if (item.getLiveroom() != null) {
            intent.setClass(getContext(), LiveRoomActivity.class);
            intent.putExtra("live_room", item);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; here only the more button is handled, and it opens
        // FruimMoreActivity through the inherited intent.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fruim_more_btn:
                intent.setClass(getContext(), FruimMoreActivity.class);
                startActivity(intent);
                break;
        }
    }
}
