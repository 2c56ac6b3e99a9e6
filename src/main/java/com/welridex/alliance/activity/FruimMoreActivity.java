/*
 * Shows a paged list of live "theme" items, loaded one page at a time. onCreate marks the adapter
 * as expanded, builds the views, binds the listeners and then requests page 1. Results are handed
 * to showList, which either replaces or appends the adapter's items and shows or hides the empty
 * view. The page and loadingMore fields are shared between the refresh callbacks and showList, and
 * each refresh sets them before it calls loadData. Tapping an item opens LiveFruimActivity with
 * that item.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.LiveGoodsAdapter;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

public class FruimMoreActivity extends BaseActivity implements
        MySwipeRefresh.OnFefreshListener {
    View emptyView;
    MySwipeRefresh refreshLayout;

    ListView listView;
    RelativeLayout loadingLayout;
    private ImageView loadingIcon;
    /**
     * Created when the field is initialised, so initViews can attach it to the list straight away.
     */
    private LiveGoodsAdapter adapter = new LiveGoodsAdapter();
    private int page = 1;
    /**
     * Set by onRefreshDown and cleared by onRefreshTop or by a non-null result. It tells showList
     * whether to append items or replace them.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruim_more);
        this.adapter.setExpanded(Boolean.valueOf(true));
        initViews();
        bindListeners();
        loadData();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /*实例化视图*/
    private void initViews() {
        ImageView title_iv = (ImageView) findViewById(R.id.btn_left);
        TextView title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText("主题");
        title_iv.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.gv_find_live);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
        emptyView = findViewById(R.id.ll_error_nothing);
        OverScrollUtils.enableOverScroll(this.listView);
        this.listView.setAdapter(this.adapter);

        loadingLayout = (RelativeLayout) findViewById(R.id.iv_wait_real);
        loadingIcon = (ImageView) findViewById(R.id.iv_wait);
        // The refresh layout starts hidden.
        this.refreshLayout.setVisibility(View.GONE);
    }

    private void loadData() {
        // Requests whatever page currently holds; the callback receives this activity.
        HttpClient1.getInstance().getLiveRoomHeaderList(page,
                new FruimResultCallback(this));
    }

    /**
     * A null list counts as a failed load. On a first or top load it shows the empty view. During
     * load-more it takes back the page increment, and loadingMore stays true. A non-null list
     * shows the list again. During load-more it appends the items, and an empty page also takes
     * back the increment. For example, if page 3 comes back empty, page returns to 2, so the next
     * pull asks for 3 again. Otherwise the items replace the adapter's contents.
     */
    void showList(List<LiveFruimModel> liveItems) {
        if (liveItems == null) {
            if (!loadingMore) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else if (page > 1) {
                page--;
            }
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if (loadingMore) {
                this.adapter.addItems(liveItems);
                if (liveItems.isEmpty() && page > 1) {
                    page--;
                }
            } else {
                this.adapter.setItems(liveItems);
            }
            // Reached only for non-null results, so a failed load-more leaves the flag set.
            loadingMore = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefreshTop() {
        this.loadingMore = false;
        this.page = 1;
        loadData();
    }

    @Override
    public void onRefreshDown() {
        this.loadingMore = true;
        this.page++;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // There is no header row, so the position indexes the adapter directly. A null item is
        // ignored.
        LiveFruimModel liveModel = this.adapter.getItemAt(position);
        if (liveModel != null) {
            intent.setClass(this, LiveFruimActivity.class);
            intent.putExtra("live_model", liveModel);
            startActivity(intent);
        }
    }

}
