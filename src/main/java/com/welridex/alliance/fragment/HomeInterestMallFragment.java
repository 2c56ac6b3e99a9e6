/*
 * Builds the mall home screen as a list. Its header holds a carousel, a vertical image banner, a
 * category grid, a timed-sale block with a countdown and a video block, and its footer holds a
 * sale grid. onCreateView inflates once, bindViews wires the views with this fragment as their
 * listener, and initData sets the list adapter, starts the network loads and fills the vertical
 * banner. Responses return through callback objects built with this fragment; bindHomeList fills
 * the carousel and category list and restarts the countdown from the shared static endTime. Taps
 * go to onClick, onItemClick and onPair, which pick a destination screen, some of them behind a
 * login check.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.GoldStoreActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.adapter.HomeCategoryGridAdapter;
import com.welridex.alliance.adapter.HomeCategoryListAdapter;
import com.welridex.alliance.adapter.TimeLimitShopGridAdapter;
import com.welridex.alliance.adapter.VerticalBannerAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.HomeListBean;
import com.welridex.alliance.entity.HomeVideoCategory;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.mvp.view.DuiBaInitActivity;
import com.welridex.alliance.mvp.view.EndorsementActivity;
import com.welridex.alliance.mvp.view.TodayHotGoodsActivity;
import com.welridex.alliance.mvp.view.TodayHotPostListActivity;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;
import com.welridex.alliance.view.CarouselViewPager;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.NoScrollGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, image-pair, carousel and refresh listener, so every view callback lands
 * in this one object and reads the fields below.
 */
@SuppressLint("ValidFragment")
public class HomeInterestMallFragment extends BaseFragment implements
        IntPairCallback, CarouselViewPager.CallBack,
        MySwipeRefresh.OnFefreshListener {

    /**
     * Static, so it is shared by every instance and survives a refresh; bindHomeList overwrites it
     * only when the sale list has a first entry, otherwise the previous end time drives the next
     * countdown.
     */
    public static String endTime;
    private ImageView goldMallImage;
    private ImageView entityShopImage;

    private View rootView;
    private ListView listView;
    private View headerView;
    private RecyclerView bannerRecycler;
    private CarouselViewPager carousel;
    private NoScrollGridView headGrid;

    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    private final DecimalFormat decimalFormat = new DecimalFormat("00");

    MySwipeRefresh swipeRefresh;
    /**
     * Four slots, matching the four timed-sale rows ll_time_1 to ll_time_4; bindViews fills them
     * by id in order.
     */
    MyImageView[] hotImages = new MyImageView[4];

    private ImageView[] videoImages = new ImageView[3];

    TextView kuaiboText;

    TextView[] hotMoneyViews = new TextView[4];
    TextView[] descViews = new TextView[4];
    MyImageView videoImage, videoImage2;
    private ImageView userImage, userImage2;
    TextView videoTitle,videoTitle2;
    private TextView videoDesc, videoDesc2;
    TextView videoType,videoType2;

    private NoScrollGridView footerGrid;

    private HomeCategoryListAdapter categoryListAdapter = new HomeCategoryListAdapter();

    /**
     * Guards startBannerTask so repeated home loads post bannerTask only once; onDestroy clears
     * it.
     */
    boolean bannerTaskScheduled = false;
    TimeLimitShopGridAdapter footerAdapter;
    HomeCategoryGridAdapter categoryGridAdapter = new HomeCategoryGridAdapter();

    /**
     * Stays null until assigned; openTimeLimitProduct catches the resulting failure, so taps made
     * before then do nothing.
     */
    List<TimeLimitShop> timeLimitShops;
    ImageView kuaiboImage;
    private View qianggouLayout;
    private View qianggouLayout2;

    int index = 0;
    /**
     * Read by the video taps in onClick; while it is null those taps throw and end in the toast or
     * in the row's own catch.
     */
    HomeVideoCategory videoCategory;

    Runnable bannerTask = new KuaiboBannerTask(this);

    /**
     * 初始页码
     */
    int page = 1;
    /**
     * At most one timer runs: bindHomeList cancels the old one before making a new one, and
     * onDestroy cancels the last one.
     */
    private HomeCountdownTimer countdownTimer;
    /**
     * Last home payload. onItemClick looks banner taps up in its banner list, so taps resolve only
     * after bindHomeList has set it.
     */
    HomeListBean homeListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated root is cached, so when the view is created again the same hierarchy is
        // returned, and bindViews and initData, with their network requests, run only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_home_interest_mall, null);
            bindViews(rootView);
            initData();
        }
        return rootView;
    }

    private void bindViews(View rootView) {
        swipeRefresh = (MySwipeRefresh) rootView
                .findViewById(R.id.srl_home_interest);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, R.color.green);
        swipeRefresh.setOnRefreshListener(this);

        listView = (ListView) rootView.findViewById(R.id.lv_type_hot);

        headerView = View.inflate(MyApplication.getInstance(),
                R.layout.home_interest_header, null);

        goldMallImage = (ImageView) headerView.findViewById(R.id.goldMallIv);
        entityShopImage = (ImageView) headerView.findViewById(R.id.entityShopIv);
        // Header views get this fragment as click listener; onClick tells them apart by view id.
        goldMallImage.setOnClickListener(this);
        entityShopImage.setOnClickListener(this);

        bannerRecycler = (RecyclerView) headerView
                .findViewById(R.id.verticalBannerRcv);
        bannerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        carousel = (CarouselViewPager) headerView.findViewById(R.id.ly_ad);
        carousel.setRatio(0.52f);
        carousel.setOnTouchListener(new HomeMallTouchListener(this));

        // 点击事件
        View timeMore = headerView.findViewById(R.id.tv_time_more);
        timeMore.setOnClickListener(this);

        headerView.findViewById(R.id.ll_time_1).setOnClickListener(this);
        headerView.findViewById(R.id.ll_time_2).setOnClickListener(this);
        headerView.findViewById(R.id.ll_time_3).setOnClickListener(this);
        headerView.findViewById(R.id.ll_time_4).setOnClickListener(this);

        // 点击事件
        headerView.findViewById(R.id.ll_video_1).setOnClickListener(this);
        headerView.findViewById(R.id.ll_video_2).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_video).setOnClickListener(this);

        qianggouLayout = headerView.findViewById(R.id.qianggou);
        qianggouLayout2 = headerView.findViewById(R.id.qianggou2);

        hotImages[0] = (MyImageView) headerView.findViewById(R.id.hot_img_1);
        hotImages[1] = (MyImageView) headerView.findViewById(R.id.hot_img_2);
        hotImages[2] = (MyImageView) headerView.findViewById(R.id.hot_img_3);
        hotImages[3] = (MyImageView) headerView.findViewById(R.id.hot_img_4);

        for (MyImageView imageView : hotImages) {
            imageView.setRatio(1f);
        }

        hotMoneyViews[0] = (TextView) headerView.findViewById(R.id.hot_money_1);
        hotMoneyViews[1] = (TextView) headerView.findViewById(R.id.hot_money_2);
        hotMoneyViews[2] = (TextView) headerView.findViewById(R.id.hot_money_3);
        hotMoneyViews[3] = (TextView) headerView.findViewById(R.id.hot_money_4);

        descViews[0] = (TextView) headerView.findViewById(R.id.tv_desc_1);
        descViews[1] = (TextView) headerView.findViewById(R.id.tv_desc_2);
        descViews[2] = (TextView) headerView.findViewById(R.id.tv_desc_3);
        descViews[3] = (TextView) headerView.findViewById(R.id.tv_desc_4);

        kuaiboText = (TextView) headerView.findViewById(R.id.tv_kuaibo);
        kuaiboText.setOnClickListener(this);

        videoImages[0] = (ImageView) headerView.findViewById(R.id.iv_video_1);
        videoImages[1] = (ImageView) headerView.findViewById(R.id.iv_video_2);
        videoImages[2] = (ImageView) headerView.findViewById(R.id.iv_video_3);

        videoImages[0].setOnClickListener(this);
        videoImages[1].setOnClickListener(this);
        videoImages[2].setOnClickListener(this);

        dayText = (TextView) headerView.findViewById(R.id.tv_day);
        hourText = (TextView) headerView.findViewById(R.id.tv_hour);
        minuteText = (TextView) headerView.findViewById(R.id.tv_minute);
        secondText = (TextView) headerView.findViewById(R.id.tv_second);

        headGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_head);
        // Category grid taps go to a separate listener that holds this fragment, not to onClick.
        headGrid.setOnItemClickListener(new MallCategoryClickListener(this));

        headGrid.setAdapter(categoryGridAdapter);

        videoImage = (MyImageView) headerView
                .findViewById(R.id.iv_home_video_image);
        videoImage.setRatio(0.76f);
        videoImage2 = (MyImageView) headerView.findViewById(R.id.iv_home_video_image2);
        videoImage2.setRatio(0.76f);
        userImage = (ImageView) headerView.findViewById(R.id.iv_user_img);
        kuaiboImage = (ImageView) headerView.findViewById(R.id.tv_kuaibbo_img);
        videoTitle = (TextView) headerView.findViewById(R.id.tv_video_title);
        videoDesc = (TextView) headerView.findViewById(R.id.tv_video_desc);
        videoType = (TextView) headerView.findViewById(R.id.tv_video_type);

        userImage2 = (ImageView) headerView.findViewById(R.id.iv_user_img2);
        videoTitle2 = (TextView) headerView.findViewById(R.id.tv_video_title2);
        videoDesc2 = (TextView) headerView.findViewById(R.id.tv_video_desc2);
        videoType2 = (TextView) headerView.findViewById(R.id.tv_video_type2);

        listView.setOnScrollListener(new HomeListScrollListener(this));

        // Header and footer are added here, before initData calls setAdapter, because older
        // platform ListViews accept a header only before an adapter is set.
        listView.addHeaderView(headerView);

        View footerView = View
                .inflate(getContext(), R.layout.home_interest_foot, null);
        footerGrid = (NoScrollGridView) footerView
                .findViewById(R.id.gv_type_new_hot);
        footerGrid.setOnItemClickListener(new MallTimeLimitItemClickListener(
                this));
        // The footer adapter starts empty.
        footerAdapter = new TimeLimitShopGridAdapter();
        footerGrid.setAdapter(footerAdapter);
        listView.addFooterView(footerView);
    }

    private void initData() {
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(
                    getContext().getPackageName(), 0);
            // The flag defaults to true when unset, so the dialog appears for version code 500
            // until the flag is stored as false.
            boolean visitable = (Boolean) PreferenceUtils.getValue(
                    getContext(), "visitable", true);
            if (pi.versionCode == 500 && visitable) {
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is only logged; the list setup below still runs.
            e.printStackTrace();
        }

        // Set after bindViews has added header and footer; the loads start only after the adapter
        // is in place.
        listView.setAdapter(categoryListAdapter);
        loadData();
        initVerticalBanner();
    }

    private void initVerticalBanner() {
        // Seven local drawables in display order; onPair handles positions 0 through 6, the same
        // count.
        List<Integer> list = new ArrayList<>(7);
        list.add(R.drawable.index_img_chajian01);
        list.add(R.drawable.index_img_chajian02);
        list.add(R.drawable.index_img_chajian03);
        list.add(R.drawable.index_img_chajian04);
        list.add(R.drawable.index_img_chajian05);
        list.add(R.drawable.index_img_chajian06);
        list.add(R.drawable.index_img_chajian07);
        VerticalBannerAdapter adapter = new VerticalBannerAdapter();
        adapter.setBanners(list);

        // Taps on these images come back to onPair through IntPairCallback.
        adapter.setListener(this);
        bannerRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The outer catch turns a failure in any branch, such as a missing tag or null video data,
        // into a toast. The video rows and openTimeLimitProduct catch their own errors and ignore
        // the tap instead.
        Intent intent;
        String id = "";
        CategoryModel categoryModel = new CategoryModel();
        Bundle bundle = new Bundle();
        try {
            switch (v.getId()) {
            // 金商城入口
            case R.id.goldMallIv:
                // With no signed-in user the login prompt opens and the store is not started.
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    // 复用基类中的 Intent
                    jumpIntent.setClass(getActivity(), GoldStoreActivity.class);
                    startActivity(jumpIntent);
                }
                break;
            // 实体店
            case R.id.entityShopIv:
                FragmentActivity.start("实体店", new MapFragment());
                break;
            case R.id.tv_kuaibo:
                // The item comes from the view's tag; with no tag the next call throws and the
                // outer catch shows the toast.
                HomeListBean.KuaiBo kuaiBo = (HomeListBean.KuaiBo) v.getTag();
                int direct_category = kuaiBo.getDirect_category();

                // 点击计数
                Map params = new HashMap<>();
                params.put("md5viewNumSave", kuaiBo.getNotice_id());
                // The view count goes out before the screen is chosen, with no callback, so it is
                // sent for every destination and its result is never checked.
                HttpHelper2.getInstance().getAsync(
                        "http://app.mall.example/ttt/NoticeEvent/viewNumSave",
                        params, null);

                // Example: category 2 opens product detail with direct as the product id, 1 opens
                // a topic with the same field, and any other value, such as 0, treats direct as a
                // web address titled by the item title.
                if (2 == direct_category) {
                    // 进入商品详情(商品ID)
                    id = kuaiBo.getDirect();
                    intent = new Intent();
                    intent.setClass(getActivity(), ProductListDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (1 == direct_category) {
                    // 进入专题(专题ID)
                    intent = new Intent();
                    intent.setClass(getContext(), TopicInfoActivity2.class);
                    intent.putExtra("id", kuaiBo.getDirect());
                    startActivity(intent);
                } else {
                    // 其他：进入网页链接(链接URL)
                    intent = WebActivity1.createIntent(getContext(),
                            kuaiBo.getTitle(), kuaiBo.getDirect());
                    startActivity(intent);
                }
                break;

            // 限时抢购(更多)
            case R.id.tv_time_more:
                // Category 11 is the same id loadData sends for the timed-sale list.
                categoryModel.setCategory_id("11");
                intent = new Intent(
                        getActivity(),
                        com.welridex.alliance.activity.TimeLimitShopActivity.class);
                intent.putExtra("CategoryModel", categoryModel);
                this.startActivity(intent);
                break;
            // 限时抢购第一项
            case R.id.ll_time_1:
                // Rows ll_time_1 to ll_time_4 map to indexes 0 to 3 of timeLimitShops.
                openTimeLimitProduct(0);
                break;
            // 限时抢购第二项
            case R.id.ll_time_2:
                openTimeLimitProduct(1);
                break;
            // 限时抢购第三项
            case R.id.ll_time_3:
                openTimeLimitProduct(2);
                break;
            // 限时抢购第四项
            case R.id.ll_time_4:
                openTimeLimitProduct(3);
                break;
            case R.id.iv_video_1:
                // The three video tiles open the same list screen and differ only in category id
                // -105, -106 or -107 and name. The image comes from the matching entry, or is
                // empty when that entry is null.
                categoryModel.setCategory_id("-105");
                categoryModel.setName("国际品牌");
                categoryModel
                        .setImage(videoCategory.getBrankBO() == null ? ""
                                : videoCategory.getBrankBO().getMain_image());
                bundle.putSerializable("CategoryModel", categoryModel);
                intent = new Intent(getActivity(),
                        com.welridex.alliance.activity.TopHotActivity2.class)
                        .putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_video_2:
                categoryModel.setCategory_id("-106");
                categoryModel.setName("新品首发");
                categoryModel
                        .setImage(videoCategory.getShopBO() == null ? ""
                                : videoCategory.getShopBO().getMain_image());
                bundle.putSerializable("CategoryModel", categoryModel);
                intent = new Intent(getActivity(),
                        com.welridex.alliance.activity.TopHotActivity2.class)
                        .putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_video_3:
                categoryModel.setCategory_id("-107");
                categoryModel.setName("全网爆款");
                categoryModel
                        .setImage(videoCategory.getHotproductBO() == null ? ""
                                : videoCategory.getHotproductBO()
                                        .getMain_image());
                bundle.putSerializable("CategoryModel", categoryModel);
                intent = new Intent(getActivity(),
                        com.welridex.alliance.activity.TopHotActivity2.class)
                        .putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_more_video:
                FragmentActivity.start("更多女神", new SpokesmanFrament());
                break;
            case R.id.iv_top:
                // Category 12 is sent with no name or image.
                categoryModel.setCategory_id("12");
                bundle.putSerializable("CategoryModel", categoryModel);
                intent = new Intent(getActivity(),
                        com.welridex.alliance.activity.TopHotActivity2.class)
                        .putExtras(bundle);
                this.startActivity(intent);
                break;
            case R.id.ll_video_1:
                try {
                    // A fresh intent means extras from earlier uses of the shared field don't
                    // carry over.
                    jumpIntent = new Intent();
                    jumpIntent.setClass(getActivity(), ProductListDetailsActivity.class);
                    // Index 0 of the video list. A null category or an empty list throws here, and
                    // the tap is ignored.
                    id = videoCategory.getVideoList().get(0).getProduct_id();
                    jumpIntent.putExtra("id", id);
                    startActivity(jumpIntent);
                } catch (Exception e) {
                    // 视频数据未加载时忽略点击
                }
                break;
            case R.id.ll_video_2:
                try {
                    jumpIntent = new Intent();
                    jumpIntent.setClass(getActivity(), ProductListDetailsActivity.class);
                    // Index 1, so this row needs at least two videos; otherwise the tap is
                    // ignored.
                    id = videoCategory.getVideoList().get(1).getProduct_id();
                    jumpIntent.putExtra("id", id);
                    startActivity(jumpIntent);
                } catch (Exception e) {
                    // 视频数据未加载时忽略点击
                }
                break;
            default:
                break;
            }
        } catch (Exception e2) {
            // Reached for any exception not caught inside a branch.
            ToastHelper.showToastView(getContext(), "出现异常，请稍后再试！");
        }
    }

    /**
     * Opens product detail for the timed-sale item at position. When timeLimitShops is null or has
     * no item at that position, the exception is caught and nothing happens, with no toast unlike
     * onClick.
     */
    private void openTimeLimitProduct(int position) {
        String id;
        try {
            jumpIntent = new Intent();
            jumpIntent.setClass(getActivity(), ProductListDetailsActivity.class);
            id = timeLimitShops.get(position).getProduct_id();
            jumpIntent.putExtra("id", id);
            startActivity(jumpIntent);
        } catch (Exception e) {
            // 抢购数据未加载时忽略点击
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views after destroy. Resetting the
        // flag lets startBannerTask post again on a later bind.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        bannerTaskScheduled = false;
    }

    /**
     * Fills the header from a home payload. It stores the bean first so banner taps can resolve,
     * then sets the carousel, the category list and the countdown. It expects a non-null banner
     * list.
     */
    void bindHomeList(HomeListBean bean) {
        this.homeListBean = bean;
        // banner
        List<AdImg> advList = bean.getBannerList();
        // Banner images keep list order, so carousel index i matches banner index i in
        // onItemClick.
        final int length = advList.size();
        List<String> images = new ArrayList<String>(length);
        for (int i = 0; i < length; i++) {
            images.add(advList.get(i).getCode_value());
        }

        carousel.setData(images);
        // The callback is set before start so the first visible page can already report taps.
        carousel.setCallBack(this);
        carousel.start();
        // Called on every bind; the flag inside keeps bannerTask from being posted twice.
        startBannerTask();

        categoryListAdapter.setItems(bean.getCategorylist());

        // 限时抢购
        try {
            // Only the first sale entry's end time is used; an empty or missing list keeps endTime
            // from before.
            HomeListBean.Daren daren = bean.getDarenlist().get(0);
            endTime = daren.getEndtime();
        } catch (Exception e) {
            // 没有抢购数据时保留原结束时间
        }

        // Refreshing stops here, before the countdown block, so a failing timer setup still ends
        // the spinner.
        swipeRefresh.setRefreshing(false);

        try {
            // The old timer is cancelled first so two timers never write to the same four views.
            if (null != countdownTimer) {
                countdownTimer.cancel();
            }
            // Duration is end minus now. For example, an end 90,000 ms away gives a 90-second
            // timer ticking every 1000 ms. A past end gives a non-positive duration, so the timer
            // finishes at once and hides the section.
            long date = DateUtils.parseDateTime(endTime).getTime();
            final TextView[] textViews = { dayText, hourText, minuteText,
                    secondText };
            long current = System.currentTimeMillis();
            countdownTimer = new HomeCountdownTimer(date - current, 1000,
                    textViews);
            // Both sale layouts are shown again, since an earlier finish or failure may have
            // hidden them.
            qianggouLayout.setVisibility(View.VISIBLE);
            qianggouLayout2.setVisibility(View.VISIBLE);
            countdownTimer.start();
        } catch (Exception e) {
            // If parsing or anything else in this block throws, the sale section is hidden rather
            // than left with stale numbers.
            hideQianggou();
        }
    }

    private void loadData() {
        // Five independent requests start together, each with its own callback holding this
        // fragment. Nothing here orders their results, and the timed-sale request sends the
        // current page as text.
        HttpClieny.getInstance().getHomeData(new MallHomeListCallback(this));
        // 热门视频
        HttpClieny.getInstance().getHomeVideoCategory(
                new HomeVideoCallback(this));

        // 顶部
        HttpClieny.getInstance().getTopProductList(1,
                new MallShopListCallback(this));

        // 限时抢购
        HttpClieny.getInstance().getShopList("11", page + "", 1, null,
                new MallShopBindCallback(this));
        // 顶部GridView
        HttpClieny.getInstance().getCategoryList("0",
                new MallCategoryCallback(this));
    }

    @Override
    public void onItemClick(int index) {
        // Index is the carousel page, equal to the banner index because bindHomeList kept list
        // order.
        AdImg adImg = homeListBean.getBannerList().get(index);
        // Code name "0" means descriptions holds a product id for detail; any other value sends
        // descriptions as both text and address to the web screen.
        if (adImg.getCode_name().equals("0")) {
            String id = adImg.getDescriptions();
            Intent intent = new Intent();
            intent.setClass(getActivity(), ProductListDetailsActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);

        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity1.class);
            // A single space is passed as title, not an empty string.
            intent.putExtra("title", " ");
            intent.putExtra("des", adImg.getDescriptions());
            intent.putExtra("url", adImg.getDescriptions());
            startActivity(intent);
        }
    }

    public void startBannerTask() {
        if (!bannerTaskScheduled) {
            bannerTaskScheduled = true;
            // Zero delay queues the task to run as soon as possible instead of running it inline.
            UiHelper2.getInstance().postDelayed(bannerTask, 0);
        }
    }

    @Override
    public void onRefreshTop() {
        // Pull-to-refresh restarts paging at 1 and reloads every section, including the timed-sale
        // request that sends page.
        page = 1;
        loadData();
    }

    @Override
    public void onRefreshDown() {
        // Each load-more asks for the next top-product page. For example, after two load-mores
        // page is 3, until onRefreshTop resets it.
        page++;
        HttpClieny.getInstance().getTopProductList(page,
                new MallTimeLimitCallback(this));
    }

    @Override
    public void onPair(int position, int type) {
        // The top picture reports type 0 and the others type 1; the position alone picks the screen.
        switch (type) {
        // Types 0 and 1 share one branch; any other type is ignored.
        case 0:
        case 1:
            switch (position) {
            case 0:
                // Position 0 is the only entry that opens without a login check.
                jumpIntent = new Intent(getContext(), EndorsementActivity.class);
                startActivity(jumpIntent);
                break;
            case 1:
                // Positions 1 to 6 need a signed-in user; with none, the login prompt opens and no
                // screen starts.
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    jumpIntent = new Intent(getContext(), DuiBaInitActivity.class);
                    // Sharing is turned off, and the destination goes through as an already
                    // escaped string, as in cases 2, 5 and 6.
                    jumpIntent.putExtra("ableToShare", false);
                    jumpIntent.putExtra("desDirect",
                            "https%3A%2F%2Factivity.m.duiba.com.cn%2Fnewtools%2Findex%3Fid%3D2579248");
                    startActivity(jumpIntent);
                }
                break;
            case 2:
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    jumpIntent = new Intent(getContext(), DuiBaInitActivity.class);
                    jumpIntent.putExtra("ableToShare", false);
                    jumpIntent.putExtra("desDirect",
                            "https%3A%2F%2Factivity.m.duiba.com.cn%2Fnewtools%2Findex%3Fid%3D2578056");
                    startActivity(jumpIntent);
                }
                break;
            case 3:
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    // Cases 3 and 4 disable sharing through the enableShare extra, a different key
                    // from the ableToShare used by the other cases.
                    jumpIntent = new Intent(getContext(), TodayHotPostListActivity.class);
                    jumpIntent.putExtra("enableShare", false);
                    startActivity(jumpIntent);
                }
                break;
            case 4:
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    jumpIntent = new Intent(getContext(), TodayHotGoodsActivity.class);
                    jumpIntent.putExtra("enableShare", false);
                    startActivity(jumpIntent);
                }
                break;
            case 5:
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    // Cases 5 and 6 build the destination by appending their id to the escaped
                    // prefix that cases 1 and 2 spell out in full.
                    String id = "2626061";
                    // https://activity.m.duiba.com.cn/newtools/index?id=2626061
                    jumpIntent = new Intent(getContext(), DuiBaInitActivity.class);
                    jumpIntent.putExtra("ableToShare", false);
                    jumpIntent.putExtra("desDirect",
                            "https%3A%2F%2Factivity.m.duiba.com.cn%2Fnewtools%2Findex%3Fid%3D" + id);
                    startActivity(jumpIntent);
                }
                break;
            case 6:
                if (MyApplication.currentUser == null) {
                    showLogin(getContext(), true);
                } else {
                    String tz = "2626037";
                    jumpIntent = new Intent(getContext(), DuiBaInitActivity.class);
                    jumpIntent.putExtra("ableToShare", false);
                    jumpIntent.putExtra("desDirect",
                            "https%3A%2F%2Factivity.m.duiba.com.cn%2Fnewtools%2Findex%3Fid%3D" + tz);
                    startActivity(jumpIntent);
                }
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * Hides both sale layouts. It runs when the countdown finishes, reaches zero, or cannot be set
     * up, and bindHomeList shows them again.
     */
    private void hideQianggou() {
        qianggouLayout.setVisibility(View.GONE);
        qianggouLayout2.setVisibility(View.GONE);
    }

    /**
     * Splits whole seconds into days, hours, minutes and seconds. Example: 93784 gives day 1, hour
     * 93784 / 3600 = 26 % 24 = 2, minute 1563 % 60 = 3, second 4. Values are written without zero
     * padding.
     */
    public void updateCountdown(long seconds, TextView[] textViews) {
        long day = seconds / (24 * 60 * 60), hour = (seconds / (60 * 60) % 24), minute = (seconds / 60 % 60), second = (seconds
                / 1 % 60);

        // All four are zero only when the timer reports less than one second left, which hides the
        // section before onFinish does.
        if (day == 0 && hour == 0 && minute == 0 && second == 0) {
            hideQianggou();
        }

        textViews[0].setText(day + "");
        textViews[1].setText(hour + "");
        textViews[2].setText(minute + "");
        textViews[3].setText(second + "");
    }

    /**
     * Ticks every countDownInterval and forwards whole seconds to the fragment's updateCountdown;
     * it holds the four text views it writes to.
     */
    class HomeCountdownTimer extends CountDownTimer {

        TextView[] textViews;

        public HomeCountdownTimer(long millisInFuture, long countDownInterval,
                TextView[] textViews) {
            super(millisInFuture, countDownInterval);
            this.textViews = textViews;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59,999 ms shows as 59 seconds.
            updateCountdown(millisUntilFinished / 1000, textViews);
        }

        @Override
        public void onFinish() {
            // Hides the sale section when the full duration has passed.
            hideQianggou();
        }
    }

    /**
     * Shows a modal notice whose button listener gets this fragment and the dialog.
     */
    public void showUpdateDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.customDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_version_update, null);
        Button neutralBtn = (Button) dialogView.findViewById(R.id.iKnownBtn);
        neutralBtn.setOnClickListener(new VisitableDismissListener(this, dialog));

        // Outside taps and the back key cannot close it, so the button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

}
