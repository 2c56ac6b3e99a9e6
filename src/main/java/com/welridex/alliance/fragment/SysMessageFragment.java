/*
 * Lists the logged-in user's system messages in a swipe-refresh list. onCreateView inflates the
 * layout, wires the list and adapter, then requests page 1. Pulling from the top resets to page 1
 * with loadMode 0; pulling from the bottom advances pageNumber with loadMode 1. Each request signs
 * the user id together with the page number and wraps a SysMessageCallback holding this fragment.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.SystemMessageAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 查看消息
 */
@SuppressLint("ValidFragment")
public class SysMessageFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, MySwipeRefresh.OnFefreshListener {

    private ListView messageList;
    SystemMessageAdapter messageAdapter;

    MySwipeRefresh swipeRefresh;

    View emptyView;// 空视图

    /**
     * Starts at 1; refreshMessages resets it and loadNextPage raises it before send reads it.
     */
    int pageNumber = 1;
    List<SystemMassage> messages = new ArrayList<SystemMassage>();

    /**
     * Set to 0 by refreshMessages and 1 by loadNextPage; send itself does not read it.
     */
    int loadMode = 0; // 0 - 下载最新数据，1 - 下载下一页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载布局
        View layout = inflater.inflate(R.layout.slayout_srv_list_view, null);
        initViews(layout);
        loadFirstPage();
        return layout;
    }


    private void initViews(View layout) {
        swipeRefresh = (MySwipeRefresh) layout.findViewById(R.id.msr);// 下拉刷新
        messageList = (ListView) layout.findViewById(R.id.list_view);
        emptyView = layout.findViewById(R.id.ll_error_nothing);

        // 设置上拉下拉刷新监听
        swipeRefresh.setOnRefreshListener(this);
        // 初始化适配器
        messageAdapter = new SystemMessageAdapter(getActivity());
        messageList.setAdapter(messageAdapter);

    }

    private void loadFirstPage() {
        send();
    }

    /**
     * With no user logged in, it only shows a toast and sends nothing, although loadNextPage has
     * already raised pageNumber.
     */
    private void send() {
        if (MyApplication.currentUser == null) {
            ToastHelper.show(getActivity(), "请登录");
        } else {
            AjaxParams params = new AjaxParams();
            // The page number is signed as text, so page 2 is passed to Signer.sign as "2".
            params.put("md5getSystemSmsList", Signer.sign(MyApplication.currentUser.getUser_id(), "" + pageNumber));
            HttpRequests.get("http://app.company.example/ttt/VideoEvent/getSystemSmsList", params, new ResponseCallback(
                    new SysMessageCallback(SysMessageFragment.this)));
        }

    }

    private void refreshMessages() {
        pageNumber = 1; // 重置页码
        loadMode = 0;
        send();
    }

    private void loadNextPage() { // 上拉加载下一页
        // Raised before the request, so the first pull from the bottom asks for page 2.
        pageNumber++; // 页码增加
        loadMode = 1;
        send();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onRefreshTop() {
        refreshMessages();

    }


    @Override
    public void onRefreshDown() {
        loadNextPage();

    }

}
