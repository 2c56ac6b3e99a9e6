/*
 * Shows hot posts in a pull-to-refresh ListView. A tapped post opens its detail screen, and a post
 * can be shared through a popup that leads to QQ or Qzone sharing. Data flows from the presenter
 * into showHotPosts, then into postList, which the adapter displays; the adapter reports taps
 * through onPair with a position and an action code. onPair action 1 stores topicId, shareContent,
 * shareImageUrl and sharePopup, and shareToQq and shareToQzone read shareImageUrl from that field.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.adapter.HotPostAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.HotPostBean;
import com.welridex.alliance.mvp.contract.HotPostContract;
import com.welridex.alliance.mvp.presenter.HotPostListPresenterImpl;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.CustomToast;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TodayHotPostListActivity extends BaseActivity implements IntPairCallback,
        HotPostContract.View, MySwipeRefresh.OnFefreshListener, IUiListener {

    private LinearLayout titleBar;

    private MySwipeRefresh refreshLayout;
    private ListView postListView;
    private HotPostAdapter adapter;
    private Tencent tencent;
    private HotPostContract.Presenter presenter;
    /**
     * This is the same list instance that is handed to the adapter, so updates only need
     * notifyDataSetChanged.
     */
    List<HotPostBean.DataBean> postList = new ArrayList<>();
    private String topicId = "";

    /**
     * presenter is assigned only in setPresenter, and initData calls presenter.loadHotPosts, so
     * setPresenter must have been called before onCreate reaches initData.
     */
    public TodayHotPostListActivity() {
        new HotPostListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotpostlist);
        initViews();
        setListeners();
        initData();

    }

    private ImageView backBtn;
    private TextView titleTv;

    private void initViews() {
        backBtn = (ImageView) findViewById(R.id.btn_left);
        titleTv = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (MySwipeRefresh) findViewById(R.id.hotPostMsf);
        postListView = (ListView) findViewById(R.id.hotPostRcv);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        backBtn.setOnClickListener(this);
    }

    private void initData() {
        titleTv.setText(getString(R.string.postListTitle));
        initTencent();
        presenter.loadHotPosts();
        // enableShare comes from the intent and defaults to false. It controls the adapter header,
        // gates the share action and is passed on to the detail screen.
        enableShare = getIntent().getBooleanExtra("enableShare", false);

        adapter = new HotPostAdapter();
        adapter.setPosts(postList);
        adapter.setShowHeader(enableShare);
        adapter.setListener(this);

        postListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefreshTop() {
        presenter.loadHotPosts();
    }

    @Override
    public void onRefreshDown() {
        refreshLayout.setRefreshing(false);
        ToastHelper.showToastView(getApplicationContext(), "没有更多了！");
    }

    @Override
    public void setPresenter(HotPostContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHotPosts(HotPostBean hotPostBean) {
        // The posts are sorted by DataBean's own ordering before the blank entry is inserted at
        // index 0. Inserting it first would let the sort move it out of position 0.
        postList.clear();
        postList.addAll(hotPostBean.getData());
        Collections.sort(postList);
        postList.add(0, new HotPostBean.DataBean());
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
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
                Intent intent = new Intent(TodayHotPostListActivity.this, HotPostDetailActivity.class);
                intent.putExtra("enableShare", enableShare);
                intent.putExtra("time", postList.get(positon).getTime());
                Bundle bundle = new Bundle();
                bundle.putParcelable("postItem", postList.get(positon));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 1:

                if (!enableShare) {
                    ToastHelper.showToastView(getApplicationContext(), "您不是商户不能进行分享操作！");
                    return;
                }
                this.topicId = postList.get(positon).getTopic_id();
                String shareUrl;
                // The URL carries a signature from Signer.sign over the product id and user id,
                // the URL-encoded topic id, the raw product id, post time and user id, and the
                // current time as date.
                shareUrl = "http://share.mall.example/?md5getProductBO=" +
                        Signer.sign(postList.get(positon).getProduct_id(), MyApplication.currentUser.getUser_id()) +
                        "&md5getTopicByTopicId=" + Signer.urlEncode(postList.get(positon).getTopic_id()) +
                        "&productId=" + postList.get(positon).getProduct_id() +
                        "&time=" + postList.get(positon).getTime() +
                        "&userId=" + MyApplication.currentUser.getUser_id()+

                        "&date=" + System.currentTimeMillis()
                        ;

                // Content of 31 characters or more is cut to its first 30. For example, 40
                // characters become 30, while a 30-character text is used whole.
                shareContent = postList.get(positon).getContent().length() >= 31 ? postList.get(positon).getContent().substring(0, 30) : postList.get(positon).getContent();
                // This overwrites the banner URL that initTencent stored, so later QQ and Qzone
                // shares use this post's image.
                shareImageUrl = postList.get(positon).getImage();

                sharePopup = new SharePopupWindow2(TodayHotPostListActivity.this,
                        topicId, postList.get(positon).getTitle(), postList.get(positon).getImage(), shareUrl,
                        shareContent);
                // The listener receives this activity, the share URL and the row position.
                sharePopup.setShareOnClickListener(new TodayHotPostShareListener(TodayHotPostListActivity.this, shareUrl, positon));

                sharePopup.showAsDropDown(titleBar);
                break;
        }
    }


    private String shareContent;
    SharePopupWindow2 sharePopup;

    private void initTencent() {
        // Here createInstance is not wrapped in a try block. Only the banner lookup catches
        // IOException; when that happens, shareImageUrl keeps its previous value until a share
        // sets it.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        try {
            shareImageUrl = FileUtils.getBannerUrl(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String shareImageUrl;

    /**
     * 分享成功
     */
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * 分享到QQ空间
     */
    final void shareToQzone(String url, String shareTitle, String shareContent) {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        LogUtil.d("shareToQzone 分享qq空间");
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
                QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);

        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareTitle);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> list = new ArrayList<>();
        list.add(shareImageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
        tencent.shareToQzone(TodayHotPostListActivity.this, params, TodayHotPostListActivity.this);
    }

    /**
     * Works like shareToQzone, but passes shareImageUrl as a single string and adds the app name,
     * as QQ sharing expects.
     */
    final void shareToQq(String url, String shareTitle, String shareContent) {
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        LogUtil.d("shareQQFriend 分享到qq好友");
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));

        tencent.shareToQQ(TodayHotPostListActivity.this, params, TodayHotPostListActivity.this);
    }
}
