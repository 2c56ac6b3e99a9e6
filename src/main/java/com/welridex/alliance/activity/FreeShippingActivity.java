/*
 * Shows a free-shipping product grid under a header image and loads its data over the network.
 * onCreate sets up the title and the grid with its header, shows the refresh spinner, and then
 * starts two requests: the product list for the current page and the banner list. The header also
 * asks for a value under the key "BAOYOU" while it is being built. Pull-to-refresh callbacks
 * change page and refreshMode before they reload products, so those two fields decide which page
 * the next response belongs to. Clicks on the header image navigate according to targetType and
 * targetValue.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.GridProductAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.HeaderGridView;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class FreeShippingActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {

    private TextView titleView;
    private HeaderGridView headerGrid;
    MySwipeRefresh refreshLayout;
    MyImageView topImage;
    GridProductAdapter adapter;

    List<TimeLimitShop> shops = new ArrayList<TimeLimitShop>();

    private LinearLayout headerLayout;
    /**
     * Chooses where a header image click leads: "0" opens the product detail screen with
     * targetValue as the id, "1" opens a web page with targetValue as the URL, and any other value
     * does nothing.
     */
    String targetType;
    String targetValue;
    private int pageStart = 1;

    int page = 1; // 第几页
    int refreshMode = 0; // 刷新模式，1为下拉加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_hot);

        initTitle();
        initViews();

        // Moves the spinner 24dp down and turns it on before the first request, so the user sees
        // loading until a response arrives.
        refreshLayout.setProgressViewOffset(false, 0, UiHelper2
                .getInstance().dpToPx(24));
        refreshLayout.setRefreshing(true);

        // The two requests run independently, so products and banners may arrive in either order.
        loadFreeProducts();
        loadBanners();
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.btn_left).setOnClickListener(
                new FinishClickListener(this));
        titleView.setText("包邮专区");
    }

    private void initViews() {
        headerGrid = (HeaderGridView) findViewById(R.id.lv);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
        // Runs before setAdapter, so the header view is already in the grid when the adapter is
        // attached.
        initHeader();

        refreshLayout.setOnRefreshListener(this);

        adapter = new GridProductAdapter(this);
        headerGrid.setAdapter(adapter);

        // A single Intent is created here and handed to the item click listener, which keeps that
        // instance for every click.
        Intent intent = new Intent();
        headerGrid.setOnItemClickListener(new FreeShippingItemClickListener(
                this, intent));
    }

    private void initHeader() {
        View headerView = View.inflate(this, R.layout.line_layout_view_free_shipp,
                null);

        headerLayout = (LinearLayout) headerView.findViewById(R.id.line_layout_view_free_shipp1);
        headerLayout.setVisibility(View.VISIBLE);

        topImage = (MyImageView) headerView.findViewById(R.id.iv_image_top);
        // Gives the top image a ratio of 0.5625, which is 9/16.
        topImage.setRatio(0.5625f);

        // Passes this activity to the callback, so the response for "BAOYOU" can update the
        // activity's header.
        HttpClieny.getInstance().getKeyValue("BAOYOU", new BannerCallback(this));
        headerGrid.addHeaderView(headerView);
    }

    private void loadBanners() {
        AjaxParams params = new AjaxParams();
        // Signs a constant instead of the page, so every banner request carries the same
        // parameter.
        params.put("md5getHeaderBannerList", Signer.sign("" + 96));
        HttpRequests.get("http://app.shop.example/ttt/VideoEvent/getHeaderBannerList", params,
                new TaskCallback(new AdImgCallback(this)));
    }

    private void loadFreeProducts() {
        AjaxParams params = new AjaxParams();
        // The current page, turned into a string and signed, is the only request parameter; for
        // example, page 3 sends the signature of "3".
        params.put("md5getFreeProductList", Signer.sign("" + page));
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/getFreeProductList", params,
                new ResponseCallback(new FreeShippingResultCallback(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Opening the cart requires a logged-in user; without one, the user only gets a
                // login toast.
                if (MyApplication.currentUser == null) {
                    ToastHelper.show(this, "请登录");
                } else {
                    startActivity(new Intent(this, MyShopCartActivity.class));
                }
                break;
            case R.id.iv_image_top:// 促销二级跳转
                // TextUtils.isEmpty is true for both null and "", so the click does nothing until
                // targetType has a value.
                if (!TextUtils.isEmpty(targetType)) {
                    if (targetType.equals("0")) {// 商品
                        intent.putExtra("id", targetValue);
                        intent.setClass(getApplicationContext(),
                                ProductListDetailsActivity.class);
                        Log.e(TAG, "ID=" + targetValue);
                        startActivity(intent);
                    } else if (targetType.equals("1")) {// URL
                        intent.setClass(getApplicationContext(), WebActivity1.class);
                        intent.putExtra("url", targetValue);
                        intent.putExtra("title", "" + "新品上市");
                        Log.e(TAG, "URL=" + targetValue);
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycle(headerGrid);
        recycle(adapter);
        recycle(shops);
    }

    public <T> void recycle(T t) {
    }

    @Override
    public void onRefreshTop() {
        // A top refresh starts again from page 1 and sets refreshMode to 0.
        page = 1;
        refreshMode = 0;
        loadFreeProducts();
    }

    @Override
    public void onRefreshDown() {
        // 加载更多
        page++;
        refreshMode = 1;
        // page is already incremented when loadFreeProducts signs it, so this request asks for the
        // next page.
        loadFreeProducts();
    }

}
