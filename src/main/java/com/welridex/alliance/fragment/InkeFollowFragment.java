/*
 * Shows the streamers the current user follows. onCreateView turns the refresh spinner on and
 * calls loadFollows. On success the JSON is parsed into InkeFollowBean items for the adapter, and
 * onEnd turns the spinner off. Pulling down from the top repeats the same request. Pulling up does
 * nothing, because the request carries no page.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.InkeFollowAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.InkeFollowBean;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.view.MySwipeRefresh;

import net.tsz.afinal.http.AjaxParams;

import java.util.List;

/**
 * 关注的主播：当前用户关注的映客主播列表，下拉刷新。
 */
public class InkeFollowFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private MySwipeRefresh swipeRefresh;
    private InkeFollowAdapter adapter = new InkeFollowAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.slayout_srv_list_view, null);
        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        swipeRefresh = (MySwipeRefresh) rootView.findViewById(R.id.msr);
        // Loading from the bottom is switched off, to match the empty onRefreshDown.
        swipeRefresh.setCanDown(false);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(true);
        loadFollows();
        return rootView;
    }

    private void loadFollows() {
        // When logged out, the spinner stops and no request is made, so the adapter keeps whatever
        // items it already had.
        if (MyApplication.currentUser == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        AjaxParams params = new AjaxParams();
        // The only parameter is the current user's id, encoded through Signer.
        params.put("md5getInkeFollowList", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
        HttpRequests.get("http://api.shop.example/ttt/user/getInkeFollowList", params,
                new TaskCallback(new TaskHandler() {
                    @Override
                    public void onSucess(String result) {
                        try {
                            // A parse failure is printed and the adapter keeps its previous items.
                            // The spinner is not stopped here but in onEnd.
                            List<InkeFollowBean> follows = ResponseParser.fromJson(result,
                                    new InkeFollowListType(InkeFollowFragment.this).getType());
                            adapter.setItems(follows);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEnd() {
                        swipeRefresh.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void onRefreshTop() {
        // A refresh reloads the whole list. There is no page state to reset.
        loadFollows();
    }

    @Override
    public void onRefreshDown() {
    }
}
