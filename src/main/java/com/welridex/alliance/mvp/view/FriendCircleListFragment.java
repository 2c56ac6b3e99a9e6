/*
 * Shows a paged feed of posts in a RecyclerView, keeping index 0 of dataList as an empty
 * placeholder row ahead of the real rows. Loads go through the presenter with the current tab
 * (pageIndex), page number and page size. Results arrive in showFriendCircle, which replaces the
 * list, or appendFriendCircle, which adds to it. showError clears the loading state and steps a
 * failed next-page load back. Row taps reach onPair as a position and an action code, which switch
 * tabs, open the image or video screen, or start a save or copy action. Save and copy first show a
 * tip dialog until the user opts out, and the pending position and type are kept so onClick can
 * resume them.
 */
package com.welridex.alliance.mvp.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.FriendCircleListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.FriendCircleBean;
import com.welridex.alliance.fragment.BaseFragment;
import com.welridex.alliance.mvp.contract.FriendCircleContract;
import com.welridex.alliance.mvp.presenter.FriendCirclePresenterImpl;
import com.welridex.alliance.util.ImageUrlUtils;
import com.welridex.alliance.util.ImageUtils;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.ToastHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IntPairCallback, FriendCircleContract.View {
    private FriendCircleListAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    FriendCircleContract.Presenter presenter;
    /**
     * Backing list handed to the adapter. After initData and after every replacing load, index 0
     * holds an empty placeholder row. Positions reported to onPair are used as indexes into this
     * list directly.
     */
    List<FriendCircleBean.DataBean.RowsBean> dataList = new ArrayList<FriendCircleBean.DataBean.RowsBean>();
    Toast toast;
    /**
     * Current tab type, sent both to the adapter and to each load request.
     */
    int pageIndex = 1;
    /**
     * Page number of the last requested page, starting at 1; tab switches and refreshes reset it
     * to 1.
     */
    int currentPage = 1;
    int pageSize = 5;
    /**
     * Set while a next-page load is pending. showError and appendFriendCircle both clear it, and
     * showError also steps currentPage back by one.
     */
    boolean loadingMore = false;
    /**
     * True between onResume and onPause.
     */
    boolean isVisible = true;

    /**
     * Stays true until a first load delivers rows or the user refreshes. It decides whether
     * showFriendCircle appends after the placeholder from initData or rebuilds the whole list.
     */
    private boolean isFirstLoad = true;

    IWXAPI wxApi;
    Handler handler = new FriendCircleShareHandler(this);

    private View tipView;
    private Dialog tipDialog;
    private Button knowButton;
    private CheckBox knowCheckBox;
    /**
     * Static, so it is read once when the class is initialized and shared by all instances. It is
     * the preferences key for the tip-dialog opt-out flag.
     */
    private static final String userId = MyApplication.currentUser.getUser_id();

    //记录点击的位置和类型，提示框确认后继续执行
    private int clickedPosition;
    private int clickedType;

    private ClipboardManager clipboardManager;

    /**
     * The presenter created here is not kept. The presenter field is filled only through
     * setPresenter, and initData relies on that having run.
     */
    public FriendCircleListFragment(){
        new FriendCirclePresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_circlelist, null);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.circleListRcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.circleListSrf);
        View toastView = LayoutInflater.from(getContext()).inflate(R.layout.toast_download_success, null);
        toast = ToastHelper.makeToast(getContext(), toastView);

    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new FriendCircleScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new FriendCircleAttachListener(this));
    }

    private void initData() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // onChildAction copies into this clipboard and onDestroy clears it, so it must be set
        // before any row can be tapped.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        adapter = new FriendCircleListAdapter();
        //给出占位
        dataList.add(0, new FriendCircleBean.DataBean.RowsBean());
        // The adapter reports row taps to this fragment, so they arrive in onPair.
        adapter.setListener(this);
        adapter.setItems(dataList);
        adapter.setTabType(pageIndex);
        recyclerView.setAdapter(adapter);
        // isFirstLoad is still true here, so a non-empty first result is appended after the
        // placeholder.
        presenter.loadFriendCircle(pageIndex, currentPage, pageSize);
    }

    @Override
    public void setPresenter(FriendCircleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String error) {
        refreshLayout.setRefreshing(false);
        hideLoading();
        // Both the pull-to-refresh spinner and the loading dialog are cleared, whichever request
        // failed. A failed next-page load steps currentPage back, for example from 3 to 2, so the
        // page count matches what is shown.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
        ToastHelper.showToastView(getActivity().getApplicationContext(), error);
    }

    @Override
    public void showFriendCircle(FriendCircleBean bean) {
        // Before the first rows arrive, null or empty rows leave the placeholder alone. After that a
        // first page always replaces the list, so an empty tab or refresh shows no earlier posts.
        // The spinner and loading state are cleared either way.
        if (!isFirstLoad || bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
            // On the first rows the placeholder from initData is still at index 0, so the rows are
            // just appended. Five rows give a list of six.
            if (isFirstLoad) {
                isFirstLoad = false;
                dataList.addAll(bean.getData().getRows());
                adapter.setItems(dataList);
            } else {
                // Later loads rebuild the list from scratch and put a fresh placeholder back at
                // index 0, even when the rows are null.
                dataList.clear();
                if (bean.getData().getRows() != null) {
                    dataList.addAll(bean.getData().getRows());
                }
                //给出占位
                dataList.add(0, new FriendCircleBean.DataBean.RowsBean());
                adapter.setItems(dataList);
            }
        }
        refreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void appendFriendCircle(FriendCircleBean bean) {
        // Unlike showFriendCircle, this neither hides the loading dialog nor changes currentPage.
        // An empty or null page leaves the list as it is and shows a no-more toast instead.
        loadingMore = false;
        if (bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
            dataList.addAll(bean.getData().getRows());
            adapter.setItems(dataList);
        } else {
            ToastHelper.showToastView(getActivity().getApplicationContext(), "没有更多了");
        }

        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPair(int first, int second) {
        // first is normally a dataList index, but for code 12 it is a tab type. second is the
        // action code, and any value other than 10, 11 or 12 is taken as the index of the tapped
        // image.
        clickedPosition = first;
        switch (second) {
            case 10://内部按钮点击，未关闭提示时先弹出提示框
                // Content type 1 leads to saving images and type 2 to copying text; other content
                // types do nothing. Unless this user's stored opt-out flag is true, the tip dialog
                // is shown first and onClick resumes the action.
                switch (dataList.get(first).getContentType()) {
                    case 1:
                        clickedType = 1;
                        if (!(Boolean) PreferenceUtils.getValue(getContext(), userId, false)) {
                            showTipDialog();
                        } else {
                            onChildAction(clickedType, first);
                        }
                        break;
                    case 2:
                        clickedType = 2;
                        if (!(Boolean) PreferenceUtils.getValue(getContext(), userId, false)) {
                            showTipDialog();
                        } else {
                            onChildAction(clickedType, first);
                        }
                        break;
                }
                break;
            case 11: {//跳转到视频播放页
                // Sends the thumbnail and the video URL; the video URL is held in the row's
                // original-photo field.
                Intent intent = new Intent(getContext(), FriendCirclePlayVideoActivity.class);
                intent.putExtra("img", dataList.get(first).getThumbPhoto());
                intent.putExtra("video", dataList.get(first).getOriginalPhoto());
                startActivity(intent);
                break;
            }
            case 12:
                switchType(first);
                break;
            default: {//跳转到图片详情
                Intent intent = new Intent(getContext(), FriendCirclePicDetailActivity.class);
                // The row's original-photo string is split into URLs, and second becomes the
                // detail screen's starting page.
                ArrayList<String> imageUrls = ImageUrlUtils.parseImageUrls(dataList.get(first).getOriginalPhoto());
                intent.putStringArrayListExtra("img", imageUrls);
                intent.putExtra("position", second);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 切换栏目
     */
    public void switchType(int tabType) {
        // Reloads when the tab changes or when the same tab is past page 1. For example, tab 2 on
        // page 3 reloads page 1, while tab 2 on page 1 does nothing. showFriendCircle or showError
        // hides the loading dialog shown here.
        if (pageIndex != tabType || currentPage != 1) {
            showLoading();
            pageIndex = tabType;
            adapter.setTabType(tabType);
            currentPage = 1;
            presenter.loadFriendCircle(tabType, currentPage, pageSize);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iKnowBtn://点击我知道了按钮
                PreferenceUtils.putValue(getContext(), userId, knowCheckBox.isChecked());//如果选择，不再提示则记录该状态
                // An unticked box writes false, so the dialog appears again next time. The pending
                // action from onPair then runs with the saved type and position.
                tipDialog.dismiss();
                onChildAction(clickedType, clickedPosition);
                break;
        }
    }

    /**
     * Type 1 downloads every thumbnail URL of the row. Type 2 copies the row's text to the
     * clipboard and decodes its thumbnail. Both show the loading dialog first and pass the
     * position to their callback; any other type does nothing.
     */
    public void onChildAction(int type, int position) {
        switch (type) {
            case 1:
                showLoading();
                ArrayList<String> imageUrls = ImageUrlUtils.parseImageUrls(dataList.get(position).getThumbPhoto());
                ImageUtils.downloadImagesAsync(imageUrls, new FriendCircleSaveCallback(this, position));
                break;
            case 2:
                showLoading();
                clipboardManager.setText(dataList.get(position).getContent());
                ImageUtils.decodeBitmapAsync(dataList.get(position).getThumbPhoto(), new FriendCircleBitmapCallback(this, position));
                break;
        }
    }


    public void showTipDialog() {
        // The view and the dialog are built once and reused. The dialog cannot be dismissed by
        // back or by an outside touch, so the button is the only way out, and it always continues
        // the pending action.
        if (tipView == null) {
            tipView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip_friend_circle, null);
            knowCheckBox = (CheckBox) tipView.findViewById(R.id.checkKnow);
            knowButton = (Button) tipView.findViewById(R.id.iKnowBtn);
            knowButton.setOnClickListener(this);
        }

        if (tipDialog == null) {
            tipDialog = new Dialog(getContext(), R.style.customDialog);
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setContentView(tipView);
        }
        tipDialog.show();
    }

    @Override
    public void onRefresh() {
        // Clearing isFirstLoad makes the result replace the list, so even an empty response clears
        // the old posts.
        isFirstLoad = false;
        currentPage = 1;
        presenter.loadFriendCircle(pageIndex, currentPage, pageSize);
    }

    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        // The bottom is reached when visible extent plus offset covers the range, for example 800
        // + 1200 >= 2000. A null view counts as not at the bottom.
        return recyclerView != null && ((recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange());
    }

    @Override
    public void onDestroy() {
        // Empties the clipboard on the way out, including any text copied by a type 2 action.
        clipboardManager.setText("");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
    }
}
