/*
 * Shows one page of the user list, direct or indirect according to the type argument, with
 * pull-to-refresh at the top and loading of further pages at the bottom. currentPage tracks the
 * last requested page. showUserList and showMoreUsers replace dataList, while showDirectUsers and
 * showIndirectUsers append to it, and each change is followed by notifyDataSetChanged. A row
 * callback of type 1 opens a chat with that user.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.MessageDetailsActivity;
import com.welridex.alliance.adapter.UserListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.UserListBean;
import com.welridex.alliance.fragment.BaseFragment;
import com.welridex.alliance.mvp.contract.UserListContract;
import com.welridex.alliance.mvp.presenter.UserListPresenterImpl;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表
 */
public class UserListFragment extends BaseFragment implements IntPairCallback, UserListContract.View, MySwipeRefresh.OnFefreshListener {
    private ListView listView;
    private MySwipeRefresh refreshLayout;
    private UserListAdapter listAdapter;
    /**
     * The adapter is given this list in initData, and every show method changes it in place before
     * notifying the adapter.
     */
    private List<UserListBean.DataBean> dataList = new ArrayList<>();
    private int currentPage = 1;    //当前页码
    /**
     * Read from the type argument in initData; it decides which presenter methods each load calls.
     */
    private int listType = 0;   //0直接用户, 1间接用户
    private UserListContract.Presenter presenter;

    public UserListFragment() {
        // The presenter field is set only by setPresenter, and initData uses it for the first
        // request, so it must be set before onCreateView.
        new UserListPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_userlist, null);

        initViews(view);
        setupListeners();
        initData();

        return view;
    }

    private void initViews(View view){
        listView = (ListView) view.findViewById(R.id.userListRcv);
        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.mySwp);
        refreshLayout.setOnRefreshListener(this);
    }

    private void setupListeners() {
    }

    private void initData() {
        // getArguments() must be set, as UserListActivity does with type 0 or 1; a missing type
        // key reads as 0.
        listType = getArguments().getInt("type");
        listAdapter = new UserListAdapter();
        listAdapter.setListener(this);
        listAdapter.setData(dataList);
        listView.setAdapter(listAdapter);

        // Both types request page 1 here, through loadUserList for type 0 and loadMoreUsers for
        // type 1.
        if (listType == 0){
            presenter.loadUserList(MyApplication.currentUser.getUser_id(), currentPage);
        } else {
            presenter.loadMoreUsers(MyApplication.currentUser.getUser_id(), currentPage);
        }
    }

    @Override
    public void onPair(int position, int type) {
        // Only type 1 is handled. It opens MessageDetailsActivity with the row's user_id and the
        // nick name passed through TextUtile.isAnonymous together with 匿名; other types do nothing.
        switch (type) {
            case 1:
                Intent chatIntent = new Intent(getContext(), MessageDetailsActivity.class);
                chatIntent.putExtra("user_id", dataList.get(position).getUser_id());
                chatIntent.putExtra("user_name", TextUtile.isAnonymous(dataList.get(position).getNick_name(), "匿名"));
                startActivity(chatIntent);
                break;
        }
    }

    @Override
    public void onRefreshTop() {
        // Resets to page 1 before reloading, so a later pull at the bottom asks for page 2.
        currentPage = 1;
        if (listType == 0){
            presenter.loadUserList(MyApplication.currentUser.getUser_id(), currentPage);
        } else {
            presenter.loadMoreUsers(MyApplication.currentUser.getUser_id(), currentPage);
        }
    }

    @Override
    public void onRefreshDown() {
        // The page is raised before the request. For example, from page 1 it asks for page 2, and
        // if that fails showError steps back to 1.
        currentPage ++;
        if (listType == 0){
            presenter.loadDirectUsers(MyApplication.currentUser.getUser_id(), currentPage);
        } else {
            presenter.loadIndirectUsers(MyApplication.currentUser.getUser_id(), currentPage);
        }
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh spinner and steps back over a further page that failed to load; the
        // message is not shown.
        refreshLayout.setRefreshing(false);
        if (currentPage > 1) {
            currentPage --;
        }
    }

    @Override
    public void showUserList(UserListBean bean) {
        refreshLayout.setRefreshing(false);
        // An empty or missing result leaves the current rows in place rather than clearing them.
        if (null != bean.getData() && bean.getData().size() > 0) {
            dataList.clear();
            dataList.addAll(bean.getData());
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreUsers(UserListBean bean) {
        refreshLayout.setRefreshing(false);
        if (null != bean.getData() && bean.getData().size() > 0) {
            dataList.clear();
            dataList.addAll(bean.getData());
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDirectUsers(UserListBean bean) {
        refreshLayout.setRefreshing(false);
        if (null != bean.getData() && bean.getData().size() > 0) {
            // Rows are appended after the existing ones. An empty page only shows the no-more
            // toast, and currentPage keeps its raised value.
            dataList.addAll(bean.getData());
            listAdapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToastView(getActivity().getApplicationContext(), "没有更多了！");
        }
    }

    @Override
    public void showIndirectUsers(UserListBean bean) {
        refreshLayout.setRefreshing(false);
        if (null != bean.getData() && bean.getData().size() > 0) {
            dataList.addAll(bean.getData());
            listAdapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToastView(getActivity().getApplicationContext(), "没有更多了！");
        }
    }

    @Override
    public void setPresenter(UserListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
