/*
 * Lists today's hot goods in a pull-to-refresh ListView. The user can toggle the sales and price
 * tabs, open a product's details, or share a product through a popup that leads to QQ or Qzone
 * sharing. Data flows from the presenter into showHotGoods, then into goodsList, which the adapter
 * displays; the adapter reports row taps through onPair with a position and an action code. Share
 * state (currentGoods, startTime, productId, sharePopup) is set in onPair action 1 and read later
 * by shareToQq, shareToQzone and onComplete, so those must only run after a share has been
 * started.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.adapter.GoodsAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.HotGoodsBean;
import com.welridex.alliance.mvp.contract.HotGoodsContract;
import com.welridex.alliance.mvp.presenter.HotGoodsPresenterImpl;
import com.welridex.alliance.util.CustomToast;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.SharePopupWindow;
import com.welridex.alliance.wxpay.Md5Util;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class TodayHotGoodsActivity extends BaseActivity implements IntPairCallback,
        HotGoodsContract.View, MySwipeRefresh.OnFefreshListener, IUiListener {

    private LinearLayout titleBar;

    private ImageView salesArrowIv;
    private ImageView priceArrowIv;
    private LinearLayout salesLayout;
    private LinearLayout priceLayout;
    private TextView salesTv;
    private TextView priceTv;

    private MySwipeRefresh refreshLayout;
    private ListView goodsListView;
    private GoodsAdapter adapter;
    private Tencent tencent;
    private HotGoodsContract.Presenter presenter;

    /**
     * Each tab has its own counter, so taps on one tab never change the other tab's arrow.
     */
    private int salesClickCount = 0;
    private int priceClickCount = 0;
    /**
     * Reset each time a share starts. The same value goes into the URL's t parameter and into the
     * hashed fromApp text, which keeps the two consistent.
     */
    long startTime = System.currentTimeMillis();
    HotGoodsBean.DataBean currentGoods;

    private List<HotGoodsBean.DataBean> goodsList = new ArrayList<>();

    /**
     * presenter is assigned only in setPresenter. initAdapter calls presenter.loadHotGoods during
     * onCreate, so setPresenter must already have been called by then; the only earlier code is
     * this HotGoodsPresenterImpl construction.
     */
    public TodayHotGoodsActivity() {
        new HotGoodsPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotgoods);
        initViews();
        setListeners();
        initAdapter();

        initTencent();
    }

    private void initTencent() {
        try {
            // If createInstance throws, the stack trace is printed and tencent keeps its null
            // value.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView backBtn;
    private TextView titleTv;

    private void initViews() {
        backBtn = (ImageView) findViewById(R.id.btn_left);
        salesArrowIv = (ImageView) findViewById(R.id.salesClickIv);
        priceArrowIv = (ImageView) findViewById(R.id.priceClickIv);
        titleTv = (TextView) findViewById(R.id.tv_title);
        salesTv = (TextView) findViewById(R.id.salesClickTv);
        priceTv = (TextView) findViewById(R.id.priceClickTv);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.hotGoodsMsf);
        goodsListView = (ListView) findViewById(R.id.hotGoodsRcv);
        priceLayout = (LinearLayout) findViewById(R.id.priceClickLl);
        salesLayout = (LinearLayout) findViewById(R.id.salesClickLl);

        titleBar = (LinearLayout) findViewById(R.id.title_bar);

        titleTv.setText(getString(R.string.todayHotGoodsTitle));
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        backBtn.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
    }

    private void initAdapter() {
        // enableShare comes from the launching intent and defaults to false. It both sets share
        // visibility in the adapter and decides whether onPair action 1 proceeds.
        enableShare = getIntent().getBooleanExtra("enableShare", false);
        adapter = new GoodsAdapter();
        adapter.setGoods(goodsList);
        adapter.setShareVisible(enableShare);
        adapter.setItemClickListener(TodayHotGoodsActivity.this);
        goodsListView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so its results land in the
        // list being displayed.
        presenter.loadHotGoods();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.salesClickLl:
                salesTv.setSelected(true);
                priceTv.setSelected(false);
                salesClickCount++;
                // Odd counts show the "on" arrow and even counts the "off" arrow. For example,
                // taps 1, 2 and 3 give on, off, on. Only the selection state and the arrow image
                // change here; the list is neither reloaded nor reordered.
                if (salesClickCount % 2 != 0) {
                    salesArrowIv.setImageResource(R.drawable.today_icon_tabtop_on);
                } else if (salesClickCount % 2 == 0) {
                    salesArrowIv.setImageResource(R.drawable.today_icon_tabtop_off);
                }
                break;
            case R.id.priceClickLl:
                salesTv.setSelected(false);
                priceTv.setSelected(true);
                priceClickCount++;
                if (priceClickCount % 2 != 0) {
                    priceArrowIv.setImageResource(R.drawable.today_icon_tabtop_on);
                } else if (priceClickCount % 2 == 0) {
                    priceArrowIv.setImageResource(R.drawable.today_icon_tabtop_off);
                }
                break;
        }
    }

    @Override
    public void setPresenter(HotGoodsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshTop() {
        // A pull from the top reloads the whole list through the presenter.
        presenter.loadHotGoods();
    }

    @Override
    public void onRefreshDown() {
        // There is no paging. A pull at the bottom only stops the spinner and shows a "no more"
        // toast.
        refreshLayout.setRefreshing(false);
        ToastHelper.showToastView(getApplicationContext(), "没有更多了！");
    }

    @Override
    public void showHotGoods(HotGoodsBean hotGoodsBean) {
        refreshLayout.setRefreshing(false);
        // The list instance shared with the adapter is refilled in place, so notifyDataSetChanged
        // is enough. A blank DataBean is then inserted at index 0, which shifts every server item
        // down by one: 5 goods from the server give 6 entries, with the goods at positions 1 to 5.
        goodsList.clear();
        goodsList.addAll(hotGoodsBean.getData());
        goodsList.add(0, new HotGoodsBean.DataBean());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        CustomToast.show(msg);
    }

    private boolean enableShare = false;

    @Override
    public void onPair(int positon, int action) {
        switch (action) {
            case 0:
                Intent intent = new Intent(TodayHotGoodsActivity.this, ProductListDetailsActivity.class);
                intent.putExtra("id", goodsList.get(positon).getProduct_id());

                startActivity(intent);
                break;
            case 1:
                if (!enableShare) {
                    ToastHelper.showToastView(getApplicationContext(), "您不是商户不能进行分享！");
                    return;
                }
                currentGoods = goodsList.get(positon);

                startTime = System.currentTimeMillis();
                String shareUrl;
                productId = goodsList.get(positon).getProduct_id();
                // The share URL carries userId, t (startTime), product_id and fromApp. fromApp is
                // the MD5 of the user id, a fixed text and the same startTime, using UTF-8.
                shareUrl = "http://wx.mall.example/shop/event.html?userId="
                        + MyApplication.currentUser.getUser_id()
                        + "&t=" + startTime
                        + "&product_id=" + productId
                        + "&fromApp=" + Md5Util.md5(MyApplication.currentUser.getUser_id()
                        + "@YOUR_SALT." + startTime, "utf-8");
                // The popup receives the product id, name, image, shareUrl and the share
                // description string. It replaces any popup from an earlier share.
                sharePopup = new SharePopupWindow(TodayHotGoodsActivity.this,
                        productId, goodsList.get(positon).getName(), goodsList.get(positon).getImage(), shareUrl,
                        getResources().getString(R.string.share_des));
                sharePopup.setType(1);
                Log.d("TAG", shareUrl);
                // The listener is built with this activity and the same shareUrl that was placed
                // in the popup.
                sharePopup.setShareOnClickListener(new TodayHotGoodsShareListener(TodayHotGoodsActivity.this, shareUrl));

                // The popup is anchored just below the title bar.
                sharePopup.showAsDropDown(titleBar);
                break;
        }
    }

    SharePopupWindow sharePopup;

    private String productId = " ";

    /**
     * 分享到QQ空间
     */
    void shareToQzone(String url, String imageUrl) {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
                QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, currentGoods.getName());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, getResources().getString(R.string.share_des));
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
        tencent.shareToQzone(TodayHotGoodsActivity.this, params, TodayHotGoodsActivity.this);
    }

    /**
     * The same as shareToQzone except for the key type: QQ takes a single image URL string rather
     * than a list, and also receives the app name.
     */
    final void shareToQq(String url, String imageUrl) {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, currentGoods.getName());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, getResources().getString(R.string.share_des));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
        tencent.shareToQQ(TodayHotGoodsActivity.this, params, TodayHotGoodsActivity.this);
    }

    /**
     * 分享成功
     */
    @Override
    public void onComplete(Object response) {
        // Only a reported success closes the share popup; onError and onCancel leave it open.
        sharePopup.dismiss();
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

}
