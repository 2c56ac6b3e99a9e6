/*
 * Builds the search home screen with a row of hot tags and a search history list. onCreateView
 * wires the views and the history adapter, then requests the search-home data once per view
 * creation. showHotTags redraws the tag row from hotTagList, so that list must be set before it is
 * called. showHistory only reveals the list and refreshes the adapter's existing data. The clear
 * button clears history locally when logged out, or sends a delete request when logged in.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.SearchActivity2;
import com.welridex.alliance.adapter.SearchHistoryAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.HomeSearch;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.widget.listview.CustomListView;

import net.tsz.afinal.http.AjaxParams;

import java.util.List;

/**
 * 搜索页的首屏：热门搜索标签和搜索历史（可清空）。点标签或历史就用它搜索。
 */
@SuppressLint("ValidFragment")
public class HomeSearchFragment2 extends BaseFragment {

    /**
     * Because the host activity comes in through the constructor, the fragment has no no-arg
     * constructor, and the ValidFragment lint check is suppressed for that.
     */
    final SearchActivity2 activity;
    HomeSearch homeSearch;
    List<AdImg> hotTagList;
    SearchHandler handler = new SearchHandler(this);
    SearchHistoryAdapter adapter;
    View histLayout;
    View divider;
    View titleView;
    View titleDivider;
    private CustomListView hotLayout;
    private ListView histListView;

    public HomeSearchFragment2(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_search2, container, false);
        hotLayout = (CustomListView) view.findViewById(R.id.cl_hot);
        histLayout = view.findViewById(R.id.ll_hist);
        divider = view.findViewById(R.id.view_divider);
        titleView = view.findViewById(R.id.tv_hist_title);
        titleDivider = view.findViewById(R.id.view_title_divider);
        histListView = (ListView) view.findViewById(R.id.lv_hist);
        // The adapter is built with getActivity(), not with the stored activity field.
        adapter = new SearchHistoryAdapter(getActivity());
        histListView.setAdapter(adapter);
        histListView.setOnItemClickListener(new AdSearchItemClickListener(this));
        // The fragment itself is the clear button's listener, and onClick tells views apart by id.
        view.findViewById(R.id.tv_clear).setOnClickListener(this);
        loadSearchHome();
        return view;
    }

    private void loadSearchHome() {
        AjaxParams params = new AjaxParams();
        // The user id is url-encoded through Signer. When no user is logged in, an empty string is
        // encoded instead.
        params.put("md5getSearchHome", Signer.urlEncode(
                MyApplication.currentUser == null ? "" : MyApplication.currentUser.getUser_id()));
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/getSearchHome", params,
                new ResponseCallback(new HomeSearchCallback(this)));
    }

    /**
     * 热门标签，点一下就搜。
     */
    final void showHotTags() {
        // Old tags are removed before the null check, so a null list leaves the row empty rather
        // than showing stale tags.
        hotLayout.removeAllViews();
        if (hotTagList == null) {
            return;
        }
        for (AdImg img : hotTagList) {
            TextView tagView = (TextView) View.inflate(getActivity(), R.layout.item_search_tag, null);
            tagView.setText(img.getCode_name());
            // Each tag gets its own listener bound to its AdImg, so a click searches with that
            // tag.
            tagView.setOnClickListener(new AdSearchClickListener(this, img));
            hotLayout.addView(tagView);
        }
    }

    final void showHistory() {
        histListView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                if (MyApplication.currentUser == null) {
                    // With no logged-in user there is no server history, so only the local adapter
                    // is emptied and no request is sent.
                    adapter.clear();
                    break;
                }
                AjaxParams params = new AjaxParams();
                params.put("md5deleteSearchHistory", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
                // The adapter is not cleared here. The list changes only through the result handed
                // to SearchHistoryClearCallback.
                HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/deleteSearchHistory", params,
                        new TaskCallback(new SearchHistoryClearCallback(this)));
                break;
        }
    }
}
