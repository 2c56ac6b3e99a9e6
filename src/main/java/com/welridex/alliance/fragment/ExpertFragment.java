/*
 * Lists experts in a pull-to-refresh list, asking HttpClieny for them page by page and passing
 * each response to an ExpertCallback that holds this fragment. A top pull resets to page 1 and a
 * bottom pull moves on one page, with loadMode recording which of the two caused the request.
 * Tapping a row opens UserDetailActivity for that row's user.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.adapter.ExpertAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

@SuppressLint("ValidFragment")
public class ExpertFragment extends BaseFragment
        implements MySwipeRefresh.OnFefreshListener {


    View emptyView;

    ExpertAdapter adapter = new ExpertAdapter();
    MySwipeRefresh swipeRefresh;
    int page = 1;
    /**
     * 1 marks a load from a top refresh and 2 marks a load of the next page.
     */
    int loadMode = 1;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slayout_srv_list_view, null);

        initView(view);

        setupData();
        swipeRefresh.setProgressViewOffset(true, 0,
                UiHelper2.getInstance().dpToPx(10));
        // The spinner is turned on before the first request starts.
        swipeRefresh.setRefreshing(true);
        loadSpokes();
        return view;
    }

    private void setupData() {
    }

    private void initView(View view) {
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setCanDown(false);
        listView = (ListView) view.findViewById(R.id.list_view);
        emptyView = (View) view.findViewById(R.id.ll_error_nothing);

        int padding = UiHelper2.getInstance().dpToPx(1);
        listView.setDividerHeight(padding);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadMode = 1;
        loadSpokes();
    }

    @Override
    public void onRefreshDown() {
        // The page grows by one on each bottom pull, e.g. 1 → 2 → 3, and only a top refresh brings
        // it back to 1.
        page++;
        loadMode = 2;
        loadSpokes();
    }

    /**
     * 加载达人列表
     */
    public void loadSpokes() {
        HttpClieny httpClieny = HttpClieny.getInstance();
        httpClieny.getSpokesList(page, new ExpertCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list has no header view, so position is used directly as the adapter index; intent
        // is the inherited field and is set up again on each click.
        intent.setClass(getContext(), UserDetailActivity.class);
        intent.putExtra("userId", adapter.getItemAt(position).getUser_id());
        startActivity(intent);
    }
}
