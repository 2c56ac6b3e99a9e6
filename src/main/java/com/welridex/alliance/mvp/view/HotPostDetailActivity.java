/*
 * Shows one hot post with its images and linked product, built from the "postItem" parcelable and
 * the "time" extra. initData sends the first request with the topic id. showHotPostDetail fills
 * the adapter's images, detail and post, then requests again with the product id. The RecyclerView
 * gets its adapter only in showGoodsInfo. The title-bar share button builds a signed share link
 * and shows a share popup, and the QQ and Qzone methods send shares through the Tencent SDK with
 * this activity as their listener.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.adapter.HotPostDetailAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.GoodsInfoBean;
import com.welridex.alliance.entity.HotPostBean;
import com.welridex.alliance.entity.HotPostDetailBean;
import com.welridex.alliance.mvp.contract.GoodsDetailContract;
import com.welridex.alliance.mvp.presenter.HotPostPresenterImpl;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class HotPostDetailActivity extends BaseActivity implements IntPairCallback, GoodsDetailContract.View, IUiListener {
    private String topicId;
    private RecyclerView recyclerView;
    private ImageView leftButton, rightButton;
    private TextView titleView;
    private HotPostDetailAdapter detailAdapter;
    /**
     * Filled only by setPresenter; the constructor does not keep the presenter it creates.
     */
    private GoodsDetailContract.Presenter presenter;
    HotPostBean.DataBean postBean;
    private LinearLayout titleBar;
    private List<String> imageUrls = new ArrayList<>();
    private String time;

    /**
     * summary holds at most the first 30 characters of the post text and feeds both QQ share
     * methods.
     */
    private String imageUrl, summary = "";
    SharePopupWindow2 sharePopup;
    private String nonce;

    private String productId;

    private Tencent tencent;

    public HotPostDetailActivity() {
        new HotPostPresenterImpl(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotpostdetail);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        leftButton = (ImageView) findViewById(R.id.btn_left);

        rightButton = (ImageView) findViewById(R.id.btn_right2);
        rightButton.setImageResource(R.drawable.tiezi_icon_titleshare);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.postDetailRcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void initData() {
        titleView.setText(getString(R.string.hotPostDetailTitle));
        postBean = (HotPostBean.DataBean) getIntent().getExtras().getParcelable("postItem");
        topicId = postBean.getTopic_id();
        productId = postBean.getProduct_id();
        //取内容前30个字符作为分享摘要,不足30个字符则取全部
        summary = postBean.getContent().length() > 30 ? postBean.getContent().substring(0, 30) : postBean.getContent();
        // The "time" text is handed to the adapter as it is.
        time = getIntent().getStringExtra("time");
        detailAdapter = new HotPostDetailAdapter();
        detailAdapter.setListener(this);
        detailAdapter.setMinutesAgo(time);
        initTencent();
        // The first request uses the topic id.
        presenter.loadGoodsInfo(topicId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right2:
                //分享
                nonce = "" + System.currentTimeMillis();
                // The link carries a signature of product and user id, the URL-encoded topic id,
                // the raw ids, the post time and the current time, so every tap builds a different
                // link.
                String realUrl = "http://share.example/?md5getProductBO=" + Signer.sign(productId, MyApplication.currentUser.getUser_id()) +
                        "&md5getTopicByTopicId=" + Signer.urlEncode(topicId) + "&productId=" + productId + "&time=" + postBean.getTime() + "&userId=" + MyApplication.currentUser.getUser_id() +
                        "&date=" + System.currentTimeMillis();
                if (sharePopup == null) {
                    //获取简介前30个字,如果不足30个字符，则取全部
                    summary = postBean.getContent().length() >= 31 ? postBean.getContent().substring(0, 30) : postBean.getContent();
                    // The popup is built once and keeps the title, image, link and summary from
                    // the first tap.
                    sharePopup = new SharePopupWindow2(this,
                            this.productId, this.postBean.getTitle(), postBean.getImage(), realUrl, summary);
                    sharePopup.setShareOnClickListener(new HotPostDetailShareListener(this, realUrl));
                }
                // Whatever listener was set at creation, every tap ends with the B listener
                // installed, carrying this tap's link.
                sharePopup.setShareOnClickListener(new HotPostDetailShareListenerB(this, realUrl));
                sharePopup.showAsDropDown(titleBar);
                break;
        }
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHotPostDetail(HotPostDetailBean bean) {
        //详情为空时提示并关闭
        if (bean.getData() == null) {
            ToastHelper.showToastView(getApplicationContext(), bean.getMessage());
            finish();
        } else {
            if (bean.getData().getImage_url() != null) {
                // URLs are split on ';' and padded with an empty entry at each end, so "a;b" gives
                // ["", "a", "b", ""]. A null field leaves the list empty, and the empty list is
                // still passed on.
                String[] imgUrls = bean.getData().getImage_url().split(";");
                imageUrls.add(0, "");//首尾各加一个占位
                for (String string : imgUrls) {
                    imageUrls.add(string);
                }
                imageUrls.add("");
            }
            detailAdapter.setImages(imageUrls);
            detailAdapter.setDetail(bean);
            detailAdapter.setHotPost(postBean);
            // The next request uses the product id, after the adapter already holds this data.
            presenter.loadHotPostDetail(productId);
        }
    }

    @Override
    public void showGoodsInfo(GoodsInfoBean bean) {
        detailAdapter.setLogoUrl(bean.getData().getImage());
        detailAdapter.setGoodsInfo(bean);
        // Setting the adapter only here keeps the list empty until goods info arrives. The logo
        // and goods info are set first so the first bind already sees them.
        recyclerView.setAdapter(detailAdapter);
    }

    @Override
    public void showError(String error) {
        ToastHelper.showToastView(getApplicationContext(), error);
    }

    private void initTencent() {
        // If createInstance throws, the stack trace is printed and tencent stays null.
        try {  //初始化sdk
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageUrl = postBean.getImage();
    }

    /**
     * QQ空间
     */
    void shareToQzone(String webUrl, String imgUrl) {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);//分享的类型
        bundle.putString("title", postBean.getTitle());//分享的标题
        bundle.putString("summary", summary);//分享的消息摘要
        bundle.putString("targetUrl", webUrl);//这条分享消息被点击后的跳转URL
        // Qzone takes the image as a list, while shareToQQ passes a single string.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(imgUrl);
        bundle.putStringArrayList("imageUrl", imgList);//分享的图片URL
        tencent.shareToQzone(this, bundle, this);
    }

    /**
     * QQ好友
     */
    final void shareToQQ(String webUrl, String imageUrl) {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", postBean.getTitle());
        params.putString("summary", summary);
        params.putString("targetUrl", webUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", getResources().getString(R.string.app_name));
        // Results come back to onComplete, onError and onCancel, and none of them does anything.
        tencent.shareToQQ(this, params, this);
    }

    /**
     * 图片点击跳转商品详情
     */
    @Override
    public void onPair(int first, int second) {
        // Only second == 0 opens the product screen, using the post's product id; first and any
        // other code are ignored.
        if (second == 0) {
            Intent intent = new Intent(this, ProductListDetailsActivity.class);
            intent.putExtra("id", postBean.getProduct_id());
            startActivity(intent);

        }
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
