/*
 * Shows a share feed in a swipe-refresh list whose rows are videos, products or collections, and
 * lets the user share a product to QQ or Qzone. onCreateView creates the Tencent SDK instance,
 * gives the adapter a click listener, binds the views, shows the spinner and loads the list
 * through HttpClieny with ShareDataCallback. A share click leads to showSharePopup, which builds
 * the product link and opens SharePopupWindow2, whose option listener calls shareToQzone or
 * shareToQQFriend. Pull-down reloads the whole list and pull-up is switched off.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.EditCollectionActivity2;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.adapter.ShareAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.ShareBean;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.welridex.alliance.wxpay.Md5Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ShareFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {
    private ListView listView;
    ShareAdapter adapter = new ShareAdapter();
    MySwipeRefresh swipeRefresh;

    private Tencent tencent;
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewT = inflater.inflate(R.layout.slayout_srv_list_view, null);
        // The instance is kept in tencent and used by both share methods, so it must exist before
        // any share click.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());
        //分享
        adapter.setClickListener(new SharePostClickListener(this));
        // Must run before the two swipeRefresh calls below because it assigns swipeRefresh.
        initViews(viewT);
        swipeRefresh.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
        // Shows the spinner for the first load, which starts on the next line.
        swipeRefresh.setRefreshing(true);
        loadShareList();
        return viewT;
    }

    private void loadShareList() {
        // The whole list is fetched in one call; no page number is sent.
        HttpClieny.getInstance().getShareList(new ShareDataCallback(this));
    }

    void showSharePopup(String id, String picUrl) {
        // The same timestamp goes into the t parameter and into the fromApp hash, so the two stay
        // paired.
        long timeM = System.currentTimeMillis();
        // Needs a signed-in user, since the user id is read twice without a check; fromApp is the
        // utf-8 MD5 of the user id, a fixed string and the timestamp.
        String productShareurl = "http://wx.shop.example/shop/event.html?userId="
                + MyApplication.currentUser.getUser_id() + "&t=" + timeM
                + "&product_id=" + id + "&fromApp="
                + Md5Util.md5(MyApplication.currentUser.getUser_id() + "@SALT_PLACEHOLDER." + timeM, "utf-8");
        // Title and description come from string resources and are handed to both the popup and
        // the share option listener.
        String shareTitle = (String) getResources().getText(R.string.share_title);
        String shareDes = (String) getResources().getText(R.string.share_des);

        SharePopupWindow2 window = new SharePopupWindow2(getContext(), id, shareTitle, picUrl, productShareurl, shareDes);
        //分享
        window.setShareOnClickListener(new ShareOptionClickListener(
                this, productShareurl, picUrl, shareTitle));

        // Drops the popup below the activity's view with id line.
        window.showAsDropDown(getActivity().findViewById(R.id.line));
    }

    final void shareToQzone(String productShareurl, String picUrl, String shareTitle) {
        ToastUtils.showToastCompat(getContext(), getResources().getString(R.string.loading));
        LogUtil.d("shareToQzone 分享qq空间");

        Bundle params = new Bundle();
        // Both share methods send req_type 1; Qzone takes imageUrl as a string list, QQ as a
        // single string.
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", getResources().getString(R.string.share_des));
        params.putString("targetUrl", productShareurl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(picUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(getActivity(), params, new QQShareListener());
    }

    final void shareToQQFriend(String productShareurl, String picUrl, String shareTitle) {
        ToastUtils.showToastCompat(getContext(), getResources().getString(R.string.loading));
        LogUtil.d("shareQQFriend 分享到qq好友");

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", getResources().getString(R.string.share_des));
        params.putString("targetUrl", productShareurl);
        params.putString("imageUrl", picUrl);
        // Only the QQ friend share adds appName, taken from resources.
        params.putString("appName", getResources().getString(R.string.app_name));
        tencent.shareToQQ(getActivity(), params, new QQShareListener());
    }

    /**
     * Only logs the SDK result; no UI reacts to cancel, success or error.
     */
    private class QQShareListener implements IUiListener {
        @Override
        public void onCancel() {
            LogUtil.d("onCancel");
        }

        @Override
        public void onComplete(Object response) {
            LogUtil.d("onComplete");
        }

        @Override
        public void onError(UiError e) {
            LogUtil.d("onError:" + "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.list_view);
        listView.setDividerHeight(UiHelper2.getInstance().dpToPx(1));
        listView.setBackgroundColor(getResColor(R.color.bg));
        listView.setOnItemClickListener(this);
        swipeRefresh = (MySwipeRefresh) v.findViewById(R.id.msr);
        // Pull-up is disabled, matching the empty onRefreshDown.
        swipeRefresh.setCanDown(false);
        swipeRefresh.setOnRefreshListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefreshTop() {
        // Pull-down repeats the full initial load.
        loadShareList();
    }

    @Override
    public void onRefreshDown() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The view type chooses the target: 1 and 2 open ProductListDetailsActivity with that
        // row's product_id, 3 opens EditCollectionActivity2 with the collection, any other type
        // does nothing.
        int type = adapter.getItemViewType(position);
        switch (type) {
            case 1:
                intent.setClass(getContext(), ProductListDetailsActivity.class);
                // getDataPosition turns the list row into an index within the videos list before
                // the product_id is read.
                intent.putExtra("id", ((ShareBean.Video) adapter.getVideos().get(adapter.getDataPosition(position))).getProduct_id());
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getContext(), ProductListDetailsActivity.class);
                // Same mapping, applied to the products list.
                intent.putExtra("id", ((ShareBean.Product) adapter.getProducts().get(adapter.getDataPosition(position))).getProduct_id());
                startActivity(intent);
                break;
            case 3:
                adapter.getDataPosition(position);
                intent.setClass(getContext(), EditCollectionActivity2.class);
                // Passes the collection at the mapped index as the data extra.
                intent.putExtra("data", adapter.getCollection(adapter.getDataPosition(position)));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
