/*
 * Lists the products of the category passed in the "CategoryModel" extra, in a pull-to-refresh
 * list that loads in both directions, with a banner header above it. The banner is requested on
 * every create, while the list loads only when a category is present. Pull-down reloads page 1 and
 * pull-up requests the next page, both through loadShopList, with replies going to
 * ProductReserveListCallback. Tapping the banner opens either a product detail page or a web page,
 * depending on itemType.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.TimeLimitShopAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 新品上市
 */
public class NewProductReserveActivity extends BaseActivity {
    private TextView titleView;
    PullToRefreshListView listView;
    public ImageView bannerImage;
    private LinearLayout freeShippingLayout;
    private TextView headerTitle1;
    private TextView headerTitle2;
    private LinearLayout titleBar;
    /**
     * The banner target and its kind: "0" treats itemId as a product id and "1" treats it as a
     * URL. While itemType is empty, a banner tap does nothing.
     */
    String itemId;
    String itemType;
    /**
     * The page number sent with each list request; reset to 1 on pull-down and incremented on
     * pull-up.
     */
    int page = 1;
    private int listType = 1;
    /**
     * Records which gesture started the current load: 0 for pull-down, 1 for pull-up.
     */
    int loadMode = 0;
    CategoryModel category = null;
    List<TimeLimitShop> shopList = new ArrayList<>();

    TimeLimitShopAdapter adapter = new TimeLimitShopAdapter(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_reserve);
        initTitleBar();
        initListView();
        // getExtras() is dereferenced directly, so this screen needs an extras bundle. A null
        // category skips only the list load; the banner still loads.
        category = (CategoryModel) getIntent().getExtras().getSerializable("CategoryModel");
        if (category!=null){
        loadShopList();
        }
        loadBanner();
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_left).setOnClickListener(new FinishClickListener(this));
        titleView.setText("新品上市");
        titleBar = (LinearLayout) findViewById(R.id.title_bar);

    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv);
        addBannerHeader();
        //下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        Intent intent = new Intent();
        // This local Intent goes to the item listener; the banner tap uses the inherited intent
        // field instead.
        listView.setOnItemClickListener(new ProductReserveItemClickListener(this, intent));

    }

    private void addBannerHeader() {
        View header = View.inflate(this, R.layout.line_layout_view_new_product, null);
        freeShippingLayout = (LinearLayout) header.findViewById(R.id.line_layout_view_free_shipp1);

        freeShippingLayout.setVisibility(View.VISIBLE);

        headerTitle1 = (TextView) header.findViewById(R.id.tv_title1);
        headerTitle2 = (TextView) header.findViewById(R.id.tv_title2);
        bannerImage = (ImageView) header.findViewById(R.id.iv_image_top1);
        ((ListView) listView.getRefreshableView()).addHeaderView(header);
        adjustBannerHeight(bannerImage);
        bannerImage.setOnClickListener(this);
    }


    private void adjustBannerHeight(ImageView banner) {
        int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Fixes the banner to a 2.4:1 width-to-height ratio; on a 1080-pixel-wide screen the
        // height is 450.
        layoutParams.height = (int) (width / 2.4);
    }


    private void  loadShopList(){
            // Without a category, the refresh indicator is closed at once, so the pull ends
            // without a request.
            if (category == null) {
                listView.onRefreshComplete();
                return;
            }

            // listType is fixed at 1 and sent as a string, together with the current page.
            HttpClieny.getInstance().getShopList(category.getCategory_id(), listType+"", page, "", new ProductReserveListCallback(this));

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadMode = 0;
        loadShopList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances the page before requesting it, so the first pull-up after onCreate asks for
        // page 2.
        page++;
        loadMode = 1;
        loadShopList();
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_right:
                // The cart requires a logged-in user; otherwise a toast asks the user to log in.
                if (MyApplication.currentUser == null) {
                    ToastHelper.show(this, "请登录");
                    return;
                }
                startActivity(new Intent(this, MyShopCartActivity.class));
                break;

            case R.id.iv_image_top1:
                if (TextUtils.isEmpty(itemType)) {
                    return;
                }
                if (itemType.equals("0")) {
                    intent.putExtra("id", itemId);
                    intent.setClass(getApplicationContext(), ProductListDetailsActivity.class);
                    Log.e(tag, "ID=" + itemId);
                    startActivity(intent);

                } else if (itemType.equals("1")) {
                    intent.setClass(getApplicationContext(), WebActivity1.class);
                    intent.putExtra("url", itemId);
                    intent.putExtra("title", "新品上市");
                    Log.e(tag, "URL=" + itemId);
                    startActivity(intent);
                }
                break;
        }
    }
    private void loadBanner() {
        AjaxParams params = new AjaxParams();
        // Requests the header banner list with a fixed signed argument; the reply goes to
        // NewProductAdImgCallback.
        String getSign = Signer.urlEncode("97");
        params.put("md5getHeaderBannerList", getSign);
        HttpRequests.get("http://app.shop.example/ttt/VideoEvent/getHeaderBannerList", params, new TaskCallback(new NewProductAdImgCallback(this)));
    }
}
