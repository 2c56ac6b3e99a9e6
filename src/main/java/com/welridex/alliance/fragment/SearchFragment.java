/*
 * Runs a product search for the keyword passed in the fragment arguments under name_key and lists
 * the results in a swipe-refresh list. initViews binds the views, installs the adapter and refresh
 * listener only when the keyword is non-empty, then requests page 1. Every request goes through
 * queryProducts, which posts a signed page number, the keyword and the user id and hands the reply
 * to SearchResponse. page and loadMode record which page and gesture the latest request came from,
 * and onDestroy cancels pending requests for the activity.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.FreeShippingAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索模块
 */
@SuppressLint("ValidFragment")
public class SearchFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    // 加载状态
    public int page = 1;
    /**
     * Records which gesture started the latest request: 0 for a top refresh with page reset to 1,
     * 1 for a pull-up with page advanced.
     */
    public int loadMode = 0;
    boolean hasMore = true;
    private Context context;
    ListView listView;
    LinearLayout linearLayout;
    MySwipeRefresh swipeRefresh;
    List<TimeLimitShop> shops = new ArrayList<>();
    FreeShippingAdapter adapter;
    private View rootView;
    private String keyword;

    public SearchFragment() {
        super();
    }

    /**
     * Keeps a caller-supplied view in rootView; onCreateView still inflates its own layout.
     */
    public SearchFragment(View mView) {
        rootView = mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_fragment, container,
                false);
        context = getActivity();
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding Volley requests for this activity when the fragment is destroyed.
        VolleyUtils.cancelAll(getActivity());
    }

    /**
     * 页面初始化
     */
    private void initViews(View v) {
        linearLayout = (LinearLayout) v.findViewById(R.id.linear_);
        listView = (ListView) v.findViewById(R.id.lv);
        swipeRefresh = (MySwipeRefresh) v.findViewById(R.id.msr);
        // The fragment must be created with arguments that hold name_key.
        keyword = getArguments().getString("name_key");

        // With an empty keyword no adapter or refresh listener is installed, yet the search below
        // still runs.
        if (!TextUtils.isEmpty(keyword)) {
            swipeRefresh.setOnRefreshListener(this);
            adapter = new FreeShippingAdapter(context, new ArrayList<>());
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new SearchItemClickListener(this));
        queryProducts(page, keyword, context);
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        // 0 marks a reload that starts again from page 1.
        loadMode = 0;
        queryProducts(page, keyword, context);
    }

    @Override
    public void onRefreshDown() {
        page++;
        // 1 marks a request for the next page.
        loadMode = 1;
        queryProducts(page, keyword, context);
    }

    public void queryProducts(int page, String keyword, Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the page number is signed; name and user_id travel as plain fields.
        params.put("md5queryProductList", Signer.sign(page + ""));
        params.put("name", keyword);
        // Guests send an empty user_id.
        params.put("user_id", MyApplication.currentUser == null ? "" : MyApplication.currentUser.getUser_id());
        // The reply goes to SearchResponse, which gets this fragment and the context.
        VolleyUtils.postWithLoading(context,
                "http://app.shop.example/ttt/ProductCategoryEvent/queryProductList",
                params, new SearchResponse(this, context), false);
    }
}
