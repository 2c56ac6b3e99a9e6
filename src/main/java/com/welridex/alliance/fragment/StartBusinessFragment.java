/*
 * Shows the business home tab: a pull-to-refresh screen with the user's money, gold, follower and
 * order counts, plus two lists of fixed menu entries. onCreateView inflates the layout, finds the
 * views, fills both menus from hard-coded beans and binds listeners, then either shows the login
 * overlay or calls loadData. loadData sends the requests and hands this fragment to their
 * callbacks. The entrepreneurship and lastUserId fields and the static needReload flag decide
 * whether showing the tab again triggers another load. onClick reads entrepreneurship to pass
 * counts and amounts to the activity it opens.
 */
package com.welridex.alliance.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.MoneyActivity;
import com.welridex.alliance.activity.MyFruitCurrencyActivity;
import com.welridex.alliance.activity.OrderActivity;
import com.welridex.alliance.activity.SonActivity;
import com.welridex.alliance.activity.TaskActivity;
import com.welridex.alliance.activity.UserInfoTwoCodeActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.StartBusinessBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.CustomMarqueeTextView;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;

/**
 * Implements OnRefreshListener so the pull gesture on swipeRefresh calls onRefresh, which runs the
 * same loadData path as the first load.
 */
public class StartBusinessFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    MySwipeRefresh swipeRefresh;//下拉刷新
    TextView waimenCount; //外门
    TextView goldSecondary;
    private CustomMarqueeTextView rollText;
    private View noLoginView;
    private ListView marketingListView;
    private ListView serveListView;    //金币等展示
    ScrollView scrollView;
    BusinessItemAdapter marketingAdapter;
    private BusinessItemAdapter serveAdapter;
    /**
     * Entries of the first list; each carries a negative index that getView maps to a built-in
     * icon.
     */
    private ArrayList<StartBusinessBean> marketingItems;
    /**
     * Entries of the second list; they carry no index, so getView picks their icons by row
     * position instead.
     */
    private ArrayList<StartBusinessBean> serveItems;

    TextView moneyText;//用户现金
    TextView goldText;
    TextView apprenticeText;// 徒弟
    TextView discipleText;// 徒孙
    //订单数量
    TextView daifuText;//待付款
    TextView dealingText;
    TextView dealoverText;//完成订单


    private LinearLayout prenticeLayout;
    private LinearLayout discipleLayout;
    private LinearLayout guobiLayout;
    /**
     * Holds the counts and amounts that onClick reads; while it is null, onHiddenChanged treats
     * the tab as never loaded and calls loadData again.
     */
    EntrepreneurshipBean entrepreneurship;
    /**
     * User id recorded at the start of every loadData; onHiddenChanged compares it with the
     * current user to reload after an account switch.
     */
    private String lastUserId;
    private ImageView waitIcon;
    View loadingView;

    View newbieGuideView;

    View rootView = null;

    /**
     * Static so code outside this fragment can request a reload; the next loadData clears it and,
     * in that call, skips the server-center list request.
     */
    public static boolean needReload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        rootView = View.inflate(getContext(), R.layout.fragment_chuangye, null);
        noLoginView = rootView.findViewById(R.id.fl_no_login);
        // The login button inside the overlay and the overlay itself get separate listeners, both
        // given this fragment.
        noLoginView.findViewById(R.id.tv_login).setOnClickListener(
                new LoginClickListener(StartBusinessFragment.this));
        noLoginView.setOnClickListener(new EmptyClickListener(
                StartBusinessFragment.this));

        // Order matters: initViews creates the lists, adapters and item collections that
        // initBusinessItems fills, and the views that bindListeners wires.
        initViews();
        initBusinessItems();
        bindListeners();
        // loadData dereferences currentUser, so it is only called when a user is logged in;
        // otherwise the login overlay covers the screen.
        if (MyApplication.currentUser == null) { //当前用户是否登陆
            noLoginView.setVisibility(View.VISIBLE);
        } else {
            loadData();
        }
        return rootView;
    }

    /**
     * Runs on every tab switch and also from onResume with hidden=false, so the marquee, login
     * state, merchant label and reload check are redone each time the tab becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The marquee is filled only while it is empty and MainActivity.notifyString is
            // non-null and non-empty; the text is replaced only if it differs from what the view
            // already holds.
            if (rollText.getText().equals("")) {
                if (MainActivity.notifyString != null
                        && (!MainActivity.notifyString.equals(""))) {
                    rollText.setVisibility(View.VISIBLE);
                    String beforeText = rollText.getString();
                    if (!MainActivity.notifyString.equals(beforeText)) {
                        rollText.setText(MainActivity.notifyString);
                    }
                }
            }
            if (MyApplication.currentUser == null) {
                noLoginView.setVisibility(View.VISIBLE);
            } else {
                // Reloads in three cases: the overlay is still visible (a user has just logged
                // in), no data has been loaded yet, or the logged-in user id differs from the one
                // recorded by the last loadData.
                if (noLoginView.getVisibility() == View.VISIBLE
                        || entrepreneurship == null
                        || !MyApplication.currentUser.getUser_id().equals(
                        lastUserId)) {
                    loadData();
                }
                // INVISIBLE rather than GONE, so the overlay keeps its place in the layout while
                // hidden.
                noLoginView.setVisibility(View.INVISIBLE);
                String customer = MyApplication.currentUser.getMy_customer_id();
                // A customer id counts as joined only when it is non-null, non-empty and not "0";
                // for example "0" or "" gives the not-joined label.
                if (customer != null && !customer.equals("")
                        && !customer.equals(null) && !customer.equals("0")) {
                    //已加盟
                    ((TextView) rootView.findViewById(R.id.tv_is_merchant))
                            .setText("已加盟，创富大门即将开启");
                } else {
                    //未加盟
                    ((TextView) rootView.findViewById(R.id.tv_is_merchant))
                            .setText("未加盟，创富大门即将开启");
                }
            }
            // If the block above already called loadData, that call cleared needReload, so this
            // second load is skipped; only when no reload was due but the flag is set does this
            // call go out.
            if (needReload && MyApplication.currentUser != null) {
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the visibility path so returning from another activity refreshes the tab the same
        // way as switching back to it.
        onHiddenChanged(false);

    }

    private void initViews() {
        UiHelper2.getInstance().attachView(getActivity(), rootView);

        moneyText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_money);
        goldText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_gold);
        apprenticeText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_apprentice);
        discipleText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_disciple);
        daifuText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_daifu);
        dealingText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_dealing);
        dealoverText = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_dealover);
        waimenCount = (TextView) rootView.findViewById(R.id.waimen_count);
        goldSecondary = (TextView) rootView
                .findViewById(R.id.tv_entrepreneurship_gold1);
        rollText = (CustomMarqueeTextView) rootView
                .findViewById(R.id.tv_roll);

        waitIcon = (ImageView) rootView.findViewById(R.id.iv_wait);
        loadingView = rootView.findViewById(R.id.fl_loading);
        // onClick has no case for this view id, so a tap on the loading view reaches the default
        // branch and does nothing.
        loadingView.setOnClickListener(this);
        newbieGuideView = rootView.findViewById(R.id.iv_shouru_zoer);


        //SwipeRefresh
        swipeRefresh = (MySwipeRefresh) rootView.findViewById(R.id.msr);
        prenticeLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_entrepreneurship_prentice);
        discipleLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_entrepreneurship_disciple);
        // The neimen row and the guobi layout share one onClick branch body and open the same
        // screen with the same extras.
        rootView.findViewById(R.id.ll_entrepreneurship_neimen).setOnClickListener(this);
        guobiLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_entrepreneurship_guobi);


        scrollView = (ScrollView) rootView.findViewById(R.id.mScrollView);
        OverScrollUtils.enableOverScroll(scrollView);
        marketingListView = (ListView) rootView.findViewById(R.id.marketingListView);
        serveListView = (ListView) rootView.findViewById(R.id.serveListView);
        //创建集合
        marketingItems = new ArrayList<StartBusinessBean>();
        serveItems = new ArrayList<StartBusinessBean>();
        //创建适配器
        marketingAdapter = new BusinessItemAdapter("markering");
        serveAdapter = new BusinessItemAdapter("serve");
        //加载适配器
        marketingListView.setAdapter(marketingAdapter);
        serveListView.setAdapter(serveAdapter);

        rootView.findViewById(R.id.tv_start_business_code).setOnClickListener(this);  //微商二维码的跳转
        rootView.findViewById(R.id.tab1).setOnClickListener(this);

        rootView.findViewById(R.id.tab2).setOnClickListener(this);
        rootView.findViewById(R.id.tab3).setOnClickListener(this);
        rootView.findViewById(R.id.ll_add_merchant).setOnClickListener(this);
        rootView.findViewById(R.id.a).setOnClickListener(this);
        rootView.findViewById(R.id.b).setOnClickListener(this);
    }


    /**
     * Requires a logged-in user and a waitIcon background that is an AnimationDrawable, because of
     * the cast. Records the user id, shows and animates the loading view, then always requests the
     * entrepreneurship data. When needReload is set, it is cleared and the server-center list
     * request is skipped; otherwise page 1 of that list is requested too.
     */
    final void loadData() {
        lastUserId = MyApplication.currentUser.getUser_id();
        loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) waitIcon.getBackground()).start();
        HttpClieny.getInstance().getEntrepreneurship(
                new EntrepreneurshipCallback(StartBusinessFragment.this));
        if (needReload) {
            needReload = false;
        } else {
            HttpClient1.getInstance().getServerCenterList(1, new StartBusinessDataCallback(this));
        }
    }


    /**
     * Builds the fixed menu entries. Marketing entries use indexes -1, -2, -4, -5, -6 and -7,
     * which getView maps to icons; -3 and -8 have icon cases there but no entry here. Entries -6
     * and -7 also carry a web address. Must run after initViews, which creates the collections and
     * adapters.
     */
    private void initBusinessItems() {
        StartBusinessBean startBusinessBean1 = new StartBusinessBean();  //我的任务
        startBusinessBean1.setTitle("我的任务");
        startBusinessBean1.setIntroduce("完成任务赚金币、换商品");
        startBusinessBean1.setIndex(-1);
        marketingItems.add(startBusinessBean1);
        StartBusinessBean startBusinessBean2 = new StartBusinessBean();   //  进入微商店
        startBusinessBean2.setTitle("我的微商城");
        startBusinessBean2.setIntroduce("点击进入个人的微商城");
        startBusinessBean2.setIndex(-2);
        marketingItems.add(startBusinessBean2);
        StartBusinessBean startBusinessBean4 = new StartBusinessBean();   //  二维码分享
        startBusinessBean4.setTitle("分享二维码");
        startBusinessBean4.setIndex(-4);
        startBusinessBean4.setIntroduce("将自己的专属二维码分享给朋友，成为自己的弟子");
        marketingItems.add(startBusinessBean4);
        StartBusinessBean startBusinessBean5 = new StartBusinessBean();   //  采集分享
        startBusinessBean5.setTitle("采集分享");
        startBusinessBean5.setIntroduce("将收集的图片分享到微信、微博或QQ");
        startBusinessBean5.setIndex(-5);
        marketingItems.add(startBusinessBean5);
        StartBusinessBean startBusinessBean6 = new StartBusinessBean();   //  创业秘籍
        startBusinessBean6.setTitle("创业秘籍");
        startBusinessBean6.setIntroduce("天生都是菜鸟,轻松快速成高手");
        startBusinessBean6.setWebUrl("http://www.company.example:80/shares/sc/startUp.html");
        startBusinessBean6.setIndex(-6);
        marketingItems.add(startBusinessBean6);
        StartBusinessBean startBusinessBean7 = new StartBusinessBean();   //  客服中心
        startBusinessBean7.setTitle("客服中心");
        startBusinessBean7.setIntroduce("加入创业,创业路上的问题,我们解答");
        startBusinessBean7.setIndex(-7);
        startBusinessBean7.setWebUrl("http://www.company.example:80/shares/sc/aycentre.html");
        marketingItems.add(startBusinessBean7);

        // The adapter is given the list only after all six entries are added.
        marketingAdapter.setItems(marketingItems);
        // Serve entries have no index, so their icons come from row position 0, 1 and 2;
        // reordering these additions would change which icon each title gets.
        StartBusinessBean startBusinessBean8 = new StartBusinessBean();   //  提现
        startBusinessBean8.setTitle("提现");
        startBusinessBean8.setIntroduce("收益实时提取");
        serveItems.add(startBusinessBean8);
        StartBusinessBean startBusinessBean9 = new StartBusinessBean();   //  金币兑换
        startBusinessBean9.setTitle("金币免费兑换商品");
        startBusinessBean9.setIntroduce("情趣商品免费送");
        serveItems.add(startBusinessBean9);
        StartBusinessBean startBusinessBean10 = new StartBusinessBean();   //  创业榜
        startBusinessBean10.setTitle("创业榜");
        startBusinessBean10.setIntroduce("创业高手成绩榜单");
        // getView shows a fixed drawable for row 2 of the serve list and only logs this image
        // address.
        startBusinessBean10.setImgUrl("http://7xqbqs.com2.z0.glb.qiniucdn.com/img_chuangye_chuangyebang@3x.png");
        serveItems.add(startBusinessBean10);

        serveAdapter.setItems(serveItems);

    }

    private void bindListeners() {
        newbieGuideView.setOnClickListener(this);
        marketingListView.setOnItemClickListener(new StartBusinessItemClickListener(this));
        serveListView.setOnItemClickListener(new StartBusinessMenuClickListener(this));
        prenticeLayout.setOnClickListener(this);
        discipleLayout.setOnClickListener(this);
        guobiLayout.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Every branch reuses the inherited intent: it sets the target class, adds extras and starts
     * the activity. Extras set by an earlier click stay on that intent unless overwritten.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1: {
                intent.setClass(getContext(), OrderActivity.class);
                intent.putExtra("position", 1);
                // The three tab branches differ only in the "position" extra (1, 2 or 4).
                // user_order is the sum of the three order counts parsed as integers, then turned
                // back into text: "2", "1" and "5" give "8". cust_order is built the same way from
                // the cust_ counts.
                String mOrderUsers = "" + (Integer.valueOf(entrepreneurship.getDaifu())
                        + Integer.valueOf(entrepreneurship.getDealing()) + Integer
                        .valueOf(entrepreneurship.getDealover()));
                intent.putExtra("user_order", mOrderUsers);
                int value7 = Integer.valueOf(entrepreneurship.getCust_daifu())
                        + Integer.valueOf(entrepreneurship.getCust_dealing())
                        + Integer
                        .valueOf(entrepreneurship.getCust_dealover());
                intent.putExtra("cust_order", "" + value7);
                startActivity(intent);
            }
            break;
            case R.id.tab2: {
                intent.setClass(getContext(), OrderActivity.class);
                intent.putExtra("position", 2);
                String mOrderUsers = "" + (Integer.valueOf(entrepreneurship.getDaifu())
                        +Integer.valueOf(entrepreneurship.getDealing()) + Integer
                        .valueOf(entrepreneurship.getDealover()));
                intent.putExtra("user_order", mOrderUsers);
                int value7 = Integer.valueOf(entrepreneurship.getCust_daifu())
                        + Integer.valueOf(entrepreneurship.getCust_dealing())
                        + Integer
                        .valueOf(entrepreneurship.getCust_dealover());
                intent.putExtra("cust_order", "" + value7);
                startActivity(intent);
            }
            break;

            case R.id.tab3: {
                intent.setClass(getContext(), OrderActivity.class);
                intent.putExtra("position", 4);
                String mOrderUsers = "" + (Integer.valueOf(entrepreneurship.getDaifu())
                        + Integer.valueOf(entrepreneurship.getDealing()) + Integer
                        .valueOf(entrepreneurship.getDealover()));
                intent.putExtra("user_order", mOrderUsers);
                int value7 = Integer.valueOf(entrepreneurship.getCust_daifu())
                        + Integer.valueOf(entrepreneurship.getCust_dealing())
                        + Integer
                        .valueOf(entrepreneurship.getCust_dealover());
                intent.putExtra("cust_order", "" + value7);
                startActivity(intent);
            }
            break;


            case R.id.ll_entrepreneurship_neimen:   //内门
                intent.setClass(getContext(), SonActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("user", entrepreneurship.getTudi());
                // cust is the sum of the two customer counts parsed as integers: "3" and "4" give
                // "7". The guobi branch below repeats this with the same type 2.
                int count1 = Integer.valueOf(entrepreneurship.getCust_tudi())
                        + Integer.valueOf(entrepreneurship.getCust_tusun());
                intent.putExtra("cust", "" + count1);
                startActivity(intent);
                break;
            case R.id.ll_entrepreneurship_guobi: //外门
                intent.setClass(getContext(), SonActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("user", entrepreneurship.getTudi());
                int count2 = Integer.valueOf(entrepreneurship.getCust_tudi())
                        + Integer.valueOf(entrepreneurship.getCust_tusun());
                intent.putExtra("cust", "" + count2);
                startActivity(intent);
                break;
            case R.id.tv_entrepreneurship_gold:  //跳转果币
                intent.setClass(getContext(), MyFruitCurrencyActivity.class);
                startActivity(intent);
                break;

            // Unlike the type 2 branches, this passes the customer count string unchanged instead
            // of summing two values.
            case R.id.ll_entrepreneurship_prentice: //徒弟
                intent.setClass(getContext(), SonActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("user", entrepreneurship.getTudi());
                intent.putExtra("cust", entrepreneurship.getCust_tudi());
                startActivity(intent);
                break;
            case R.id.ll_entrepreneurship_disciple:
                // Uses the same joined test as onHiddenChanged: a null, empty or "0" customer id
                // shows a toast instead of opening the list.
                String customer = MyApplication.currentUser.getMy_customer_id();
                if (customer != null && !customer.equals("")
                        && !customer.equals(null) && !customer.equals("0")) {
                    intent.setClass(getContext(), SonActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("user", entrepreneurship.getTusun());
                    intent.putExtra("cust", entrepreneurship.getCust_tusun());
                    startActivity(intent);
                } else {
                    ToastHelper.showAnyThread(getActivity(), "您不是商户");
                }
                break;
            case R.id.a:
                intent.setClass(getContext(), MoneyActivity.class);
                intent.putExtra("user_money", entrepreneurship.getMoney());
                intent.putExtra("cust_money", entrepreneurship.getCust_money());
                intent.putExtra("frozen_money", entrepreneurship.getFrozenmoney());
                intent.putExtra("cust_frozen_money", entrepreneurship.getCust_frozenmoney());
                startActivity(intent);
                break;
            case R.id.b: //跳转到我的任务
                intent.setClass(getContext(), TaskActivity.class);
                // Started with request code 123 so a result can come back to this fragment's
                // activity result handling.
                startActivityForResult(intent, 123);
                break;
            case R.id.ll_add_merchant:
                startActivity(WebActivity1.createIntent(getContext(), "商户加盟",
                        "http://www.company.example:80/shares/sc/login.html"));
                break;

            case R.id.tv_start_business_code:  //微商二维码
                intent.setClass(getContext(), UserInfoTwoCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_shouru_zoer:        //  新手指引
                startActivity(WebActivity1.createIntent(getContext(), "新手指引",
                        "http://www.company.example/shares/fenxiang.html"));
                break;
            default:
                break;
        }
    }

    /**
     * The pull gesture reruns the whole loadData path, including the loading overlay and the
     * needReload check.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip repeated lookups.
     */
    class ViewHolder {
        ImageView iconView;  //图标
        TextView titleText;   //第一个名字
        TextView introText;    //介绍
        TextView thirdText;   //第三个名字
    }

    /**
     * One adapter class serves both lists; the type string given to the constructor chooses how
     * getView picks each row's icon.
     */
    class BusinessItemAdapter extends BaseListAdapter<StartBusinessBean> {
        private String type = "";

        public BusinessItemAdapter(String t) {
            type = t;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // items is the list passed through setItems from initBusinessItems.
            StartBusinessBean menuItem = items.get(position); //获取item的子集
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered, using the top activity
            // from AppActivityManager as the inflater's context.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView =
                        LayoutInflater.from(AppActivityManager.getInstance().getTopActivity()).inflate(
                                R.layout.chuangye_adapter, parent, false);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.chuangye_name);
                viewHolder.introText = (TextView) convertView.findViewById(R.id.chuangye_name2);
                viewHolder.thirdText = (TextView) convertView.findViewById(R.id.chuangye_name3);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.chuangye_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // An index without a case, such as 0 or any positive value, falls to default and loads
            // the entry's image address with a placeholder drawable.
            if (type.equals("markering")) {
                //设置图片的资源的判断
                switch (menuItem.getIndex()) {
                    case -6:
                        viewHolder.iconView.setImageResource(R.drawable.img_chuangye_caiji);
                        break;
                    case -5:
                        viewHolder.iconView.setImageResource(R.drawable.img_chuangye_daiytanren);
                        break;
                    case -4:
                        viewHolder.iconView.setImageResource(R.drawable.img_chuangye_fenxiangerweima);
                        break;
                    case -3:
                        viewHolder.iconView.setImageResource(R.drawable.icon_tixian_wodetuiguanggongju);
                        break;
                    case -2:
                        viewHolder.iconView.setImageResource(R.drawable.img_chuangye_weishangchang);
                        break;
                    case -1:
                        viewHolder.iconView.setImageResource(R.drawable.icon_chuangye_mytask);
                        break;
                    case -7:
                        viewHolder.iconView.setImageResource(R.drawable.img_chuangye_chuangye);
                        break;
                    case -8:
                        viewHolder.iconView.setImageResource(R.drawable.img_chuangye_chuangyefuwu);
                        break;
                    default:
                        ImageLoader.getInstance().displayWithPlaceholder(
                                menuItem.getImgUrl(),
                                viewHolder.iconView,
                                R.drawable.img_chuangye_quesheng);
                        break;
                }


            } else {
                // Only rows 0 to 2 get an icon here; a later row would keep whatever icon its
                // recycled view last showed.
                if (position == 0) {
                    viewHolder.iconView.setImageResource(R.drawable.img_chuangye_tixian);
                } else if (position == 1) {
                    viewHolder.iconView.setImageResource(R.drawable.img_chuangye_jingbi);
                } else if (position == 2) {
                    LogUtil.debug("imageURl :" + menuItem.getImgUrl());

                    viewHolder.iconView.setImageResource(R.drawable.chuangyebang);
                }
            }
            // Title and introduction are set on every pass, so a recycled row never shows the
            // previous entry's text.
            viewHolder.titleText.setText(menuItem.getTitle());   //标题内容
            viewHolder.introText.setText(menuItem.getIntroduce());  //介绍的内容
            return convertView;
        }

    }

}
