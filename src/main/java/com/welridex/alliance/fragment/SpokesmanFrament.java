/*
 * Shows a pull-to-refresh, paged list of spokesman entries and sends taps to either a product page
 * or a live room. It also handles carousel ad taps. The root view is inflated once and kept, so
 * data loads only on the first onCreateView. loadingMore and page are shared between the refresh
 * callbacks and requestSpokesmen. They decide whether a response is appended, or replaces the list
 * behind the cached entries.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.LiveRoomActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.adapter.SpokesmanVideoAdapter2;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.ResponseListener;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.entity.SpokesmanListBean;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.view.CarouselViewPager;
import com.welridex.alliance.view.MySwipeRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SpokesmanFrament extends BaseFragment implements AbsListView.OnScrollListener, CarouselViewPager.CallBack, MySwipeRefresh.OnFefreshListener {


    MySwipeRefresh swipeRefresh;
    ListView listView;
    SpokesmanVideoAdapter2 adapter;
    View rootView;
    /**
     * True while a load-more request is in flight. It decides whether a response is appended, and
     * whether a failure rolls back page.
     */
    boolean loadingMore;
    private List<AdImg> adImages;
    private LoveBirdResult<LiveBean>.Data<LiveBean> liveData;
    private int page = 1;
    /**
     * Entries placed in front of every freshly loaded first page.
     */
    private List<SpokesmanListBean> cachedSpokesmen = new ArrayList<SpokesmanListBean>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the existing view when the fragment's view is recreated, so the list and page
        // survive without reloading.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.slayout_spokesman, null);
            initViews();
            loadData();
        }
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_find_spokesman_list);
        swipeRefresh = (MySwipeRefresh) rootView.findViewById(R.id.srl_find_spokesman);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, R.color.green);
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        rootView.findViewById(R.id.tv_more).setOnClickListener(this);
        OverScrollUtils.enableOverScroll(listView);
        adapter = new SpokesmanVideoAdapter2();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

    }

    private void loadData() {
        // 加载代言人数据
        requestSpokesmen();

    }


    private void requestSpokesmen() {
        // Requests the page currently held in page. Both outcomes stop the refresh spinner.
        HttpClieny.getInstance().getFindSpokesmanList(page, new ResponseListener<List<SpokesmanListBean>>() {
            @Override
            public void onSuccess(List<SpokesmanListBean> t) {
            	swipeRefresh.setRefreshing(false);
            	showSpokesmen(t);
            }

            @Override
            public void onFailure() {
            	swipeRefresh.setRefreshing(false);
            	// Undoes the increment from onRefreshDown, so a failed page 3 request leaves page
            	// at 2 and the next pull-up retries page 3.
            	if (loadingMore) {
            		page--;
            	}
            	showToast(R.string.tip_server_connection_invalid);
            }
        });
    }
    
    /**
     * 显示代言人
     */
    void showSpokesmen(List<SpokesmanListBean> t) {
        // Load-more results are appended. A fresh load inserts cachedSpokesmen at the front of the
        // received list itself and then replaces the adapter's items.
        if (loadingMore) {
            // 加载更多数据succeeded
            // 代言人
            adapter.addItems(t);
        } else {
            // 加载最新数据succeeded，将缓存数据置于新数据之前
        	t.addAll(0, cachedSpokesmen);
            adapter.setItems(t);
        }

    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // A row with a product_id opens product details. Otherwise, the element at the same
        // position in liveData is opened as a live room. Any exception while building or starting
        // the intent is caught, and the tap then does nothing.
        try{
        if (adapter.getItemAt(position).getProduct_id()!=null) {
        	intent.setClass(MyApplication.getInstance(), ProductListDetailsActivity.class);
            intent.putExtra("id", adapter.getItemAt(position).getProduct_id());
		} else {
			intent.setClass(MyApplication.getInstance(), LiveRoomActivity.class);
			intent.putExtra("live_room", (Serializable) liveData.getElementLst().get(position));
		}
        startActivity(intent);
        } catch (Exception e) {
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_more:
                // Opens a generic fragment host titled "代言人" showing ExpertFragment.
                FragmentActivity.start("代言人", new ExpertFragment());
                break;

            default:
                break;
        }
    }


    /**
     * 刷新数据
     */
    @Override
    public void onRefreshTop() {
        // Top refresh returns to page 1 in replace mode.
        loadingMore = false;
        page = 1;
        requestSpokesmen();
    }

    @Override
    public void onRefreshDown() {
        loadingMore = true;
        page++;
        requestSpokesmen();
    }

    @Override
    public void onItemClick(int position) {
        // Carousel taps are ignored until adImages is set. A code_name of "0" treats descriptions
        // as a product id; any other value opens descriptions as a web URL with a blank title.
        if (adImages != null) {
            AdImg adImage = adImages.get(position);
            if (adImage.getCode_name().equals("0")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProductListDetailsActivity.class);
                intent.putExtra("id", adImage.getDescriptions());
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity1.class);
                intent.putExtra("title", " ");
                intent.putExtra("url", adImage.getDescriptions());
                startActivity(intent);
            }

        }
    }
    
}
