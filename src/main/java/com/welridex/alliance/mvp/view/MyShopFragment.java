/*
 * Shows a merchant's shop page as four grids of plugin tiles plus a total income figure, and
 * reloads it on resume and on pull-to-refresh. The presenter is asked for income and shop power
 * with the current user's id, and its results come back through showEntrepreneurship and
 * showShopPower. showShopPower sorts the server's plugin list by name into four lists that this
 * fragment owns; these lists are handed to the adapters once in initAdapters and afterwards only
 * cleared and refilled in place. A tapped tile reports its position and its adapter's type code to
 * onPair, which opens an activity chosen by plugin name or shows a "not opened" toast.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.OrderActivity;
import com.welridex.alliance.activity.UserInfoTwoCodeActivity;
import com.welridex.alliance.adapter.AppPowerAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.ShopPowerBean;
import com.welridex.alliance.fragment.BaseFragment;
import com.welridex.alliance.mvp.contract.EntrepreneurshipContract;
import com.welridex.alliance.mvp.presenter.ShopPowerPresenterImpl;
import com.welridex.alliance.util.CustomToast;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商家我的店铺界面
 */

public class MyShopFragment extends BaseFragment implements IntPairCallback, EntrepreneurshipContract.View, MySwipeRefresh.OnFefreshListener {

    /**
     * Overlay shown in onResume when no user is logged in; tapping it starts the login flow in
     * onClick.
     */
    private View noLoginLayout;
    /**
     * The type code each adapter is built with comes back as onPair's type: managerAdapter 0,
     * appAdapter 1, smallShopAdapter 2, smallProgramAdapter 3.
     */
    private AppPowerAdapter appAdapter, smallShopAdapter, smallProgramAdapter, managerAdapter;
    private TextView appOpenTv, smallShopOpenTv, smallProgramOpenTv, incomeMoneyTv,
            powerLabel, managerOpenTv;
    private RecyclerView appRecycler, smallShopRecycler, smallProgramRecycler, shopManagerRecycler;
    private Intent intent;
    /**
     * Set only by showShopPower: true when the customer id is non-empty and not "0". It starts
     * false, so the 微商城推广 and 小程序推广 tiles show the toast until the first load arrives.
     */
    private boolean opened = false;
    private EntrepreneurshipContract.Presenter presenter;
    /**
     * Last shop power bean received; it is only read inside showShopPower.
     */
    private ShopPowerBean shopPower;
    private MySwipeRefresh refreshLayout;
    /**
     * Plugins left over after sorting in showShopPower, shown by appAdapter (type 1).
     */
    private List<ShopPowerBean.DataBean.AppPluginsBean> managePlugins = new ArrayList<>();
    /**
     * 微商城推广, 今日热帖 and 今日爆款, shown by smallShopAdapter (type 2).
     */
    private List<ShopPowerBean.DataBean.AppPluginsBean> promotionPlugins = new ArrayList<>();
    /**
     * 小程序推广 only, shown by smallProgramAdapter (type 3).
     */
    private List<ShopPowerBean.DataBean.AppPluginsBean> smallProgramPlugins = new ArrayList<>();
    /**
     * The QR code and game plugins, shown by managerAdapter (type 0).
     */
    private List<ShopPowerBean.DataBean.AppPluginsBean> featurePlugins = new ArrayList<>();
    long createdTime = System.currentTimeMillis();

    /**
     * Name of the last tapped tile, used only for the switch in onPair.
     */
    private String pluginName = "";

    /**
     * The created presenter is not kept here. The presenter field is set only in setPresenter, so
     * ShopPowerPresenterImpl must call that back before initAdapters or onResume use it.
     */
    public MyShopFragment() {
        new ShopPowerPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply the layout root's layout_
        // attributes.
        View view = inflater.inflate(R.layout.fragment_myshop, null);
        // initViews must run first, because bindListeners and initAdapters use the views it finds.
        initViews(view);
        bindListeners();
        initAdapters();
        return view;
    }

    private void initViews(View view) {
        noLoginLayout = view.findViewById(R.id.fl_no_login);
        appOpenTv = (TextView) view.findViewById(R.id.isAppOpenTv);
        powerLabel = (TextView) view.findViewById(R.id.powerLabel);
        smallShopOpenTv = (TextView) view.findViewById(R.id.isSmallShopOpenTv);
        incomeMoneyTv = (TextView) view.findViewById(R.id.incomeMoneyTv);
        managerOpenTv = (TextView) view.findViewById(R.id.isManagerOpen);
        // The manager label is always shown as selected, whatever the load result.
        managerOpenTv.setSelected(true);
        shopManagerRecycler = (RecyclerView) view.findViewById(R.id.shopManagerRcv);

        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.shopSrl);
        smallProgramOpenTv = (TextView) view.findViewById(R.id.isSmallProgramOpenTv);

        appRecycler = (RecyclerView) view.findViewById(R.id.sheSeAppRcv);
        smallShopRecycler = (RecyclerView) view.findViewById(R.id.smallShopRcv);
        smallProgramRecycler = (RecyclerView) view.findViewById(R.id.smallProgramRcv);
        // Each RecyclerView gets its own LayoutManager, since one instance cannot be attached to
        // two RecyclerViews. Every grid has four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
        appRecycler.setLayoutManager(gridLayoutManager);
        smallShopRecycler.setLayoutManager(gridLayoutManager1);
        smallProgramRecycler.setLayoutManager(gridLayoutManager2);
        shopManagerRecycler.setLayoutManager(gridLayoutManager3);
    }

    private void bindListeners() {
        // The fragment is the click listener itself, and onClick routes by view id.
        noLoginLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
    }

    private void initAdapters() {
        managerAdapter = new AppPowerAdapter(0, getContext().getApplicationContext());
        appAdapter = new AppPowerAdapter(1, getContext().getApplicationContext());
        smallShopAdapter = new AppPowerAdapter(2, getContext().getApplicationContext());
        smallProgramAdapter = new AppPowerAdapter(3, getContext().getApplicationContext());

        // All four adapters report taps to this fragment's onPair.
        appAdapter.setListener(this);
        smallShopAdapter.setListener(this);
        smallProgramAdapter.setListener(this);
        managerAdapter.setListener(this);

        // Each adapter gets the list it shows. showShopPower later refills these same list objects
        // and notifies the adapters.
        smallShopAdapter.setPowers(promotionPlugins);
        smallProgramAdapter.setPowers(smallProgramPlugins);
        managerAdapter.setPowers(featurePlugins);
        appAdapter.setPowers(managePlugins);

        appRecycler.setAdapter(appAdapter);
        shopManagerRecycler.setAdapter(managerAdapter);
        smallShopRecycler.setAdapter(smallShopAdapter);
        smallProgramRecycler.setAdapter(smallProgramAdapter);

        // Only income is loaded here. Shop power is first requested in onResume, so a logged-in
        // first display asks for income twice.
        if (MyApplication.currentUser != null) {
            presenter.loadEntrepreneurship(MyApplication.currentUser.getUser_id());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_no_login:
                // The no-login overlay hands off to the base class's toLogin.
                toLogin(getContext(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing while the fragment is not marked visible to the user, such as an off-screen
        // page.
        if (getUserVisibleHint()) {
            //如果没有登录
            if (MyApplication.currentUser == null) {
                // Clears all four lists and notifies the adapters so that a logged-out user sees
                // no tiles from the previous account.
                managePlugins.clear();
                promotionPlugins.clear();
                smallProgramPlugins.clear();
                featurePlugins.clear();
                smallShopAdapter.notifyDataSetChanged();
                smallProgramAdapter.notifyDataSetChanged();
                appAdapter.notifyDataSetChanged();
                managerAdapter.notifyDataSetChanged();
                noLoginLayout.setVisibility(View.VISIBLE);
            } else {
                // Requests both income and shop power. The overlay is hidden at once, before the
                // results arrive.
                presenter.loadEntrepreneurship(MyApplication.currentUser.getUser_id());
                presenter.loadShopPower(MyApplication.currentUser.getUser_id());

                noLoginLayout.setVisibility(View.GONE);
            }
        }
    }

    // Type 0 是核心功能 1 是管理中心 2 是宣传推广 3 小程序
    // Pos 是下标
    @Override
    public void onPair(int pos, int type) {
        // The type picks which list pos indexes; pos comes from the adapter, so it must be within
        // that list's size.
        switch (type) {
            case 0:
                // For type 0, the four game names (疯狂老虎机, 幸运大转盘, 刮刮乐, 翻牌有礼) all open
                // DuiBaInitActivity with sharing on and the plugin URL, with every space removed,
                // under "desDirect". For example, "a b c" becomes "abc".
                pluginName = featurePlugins.get(pos).getName();
                switch (pluginName) {
                    case "二维码":
                        startActivity(new Intent(getContext(), UserInfoTwoCodeActivity.class));
                        break;
                    case "疯狂老虎机":
                        intent = new Intent(getContext(), DuiBaInitActivity.class);
                        intent.putExtra("ableToShare", true);
                        intent.putExtra("desDirect", featurePlugins.get(pos).getUrl().replace(" ", ""));
                        startActivity(intent);
                        break;
                    case "幸运大转盘":
                        intent = new Intent(getContext(), DuiBaInitActivity.class);
                        intent.putExtra("ableToShare", true);
                        intent.putExtra("desDirect", featurePlugins.get(pos).getUrl().replace(" ", ""));
                        startActivity(intent);
                        break;
                    case "刮刮乐":
                        intent = new Intent(getContext(), DuiBaInitActivity.class);
                        intent.putExtra("ableToShare", true);
                        intent.putExtra("desDirect", featurePlugins.get(pos).getUrl().replace(" ", ""));
                        startActivity(intent);
                        break;
                    case "精选朋友圈":
                        intent = new Intent(getContext(), FriendCircleActivity.class);
                        startActivity(intent);
                        break;
                    case "翻牌有礼":
                        intent = new Intent(getContext(), DuiBaInitActivity.class);
                        intent.putExtra("ableToShare", true);
                        intent.putExtra("desDirect", featurePlugins.get(pos).getUrl().replace(" ", ""));
                        startActivity(intent);
                        break;
                    default:
                        // In every type, any name not matched here shows the same "not opened"
                        // toast.
                        CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        break;
                }
                break;
            case 1:
                // Management tiles open only for the three names below; every other leftover
                // plugin shows the toast.
                pluginName = managePlugins.get(pos).getName();
                switch (pluginName) {
                    case "用户管理":
                        intent = new Intent(getContext(), UserListActivity.class);
                        startActivity(intent);
                        break;
                    case "收入管理":
                        intent = new Intent(getContext(), RevenueManagementActivity.class);
                        startActivity(intent);
                        break;
                    case "订单管理":
                        intent = new Intent(getContext(), OrderActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        break;
                }
                break;
            case 2:
                pluginName = promotionPlugins.get(pos).getName();
                switch (pluginName) {
                    case "微商城推广":
                        // Uses the flag from the last showShopPower, not a fresh check of the
                        // user.
                        if (opened == false) {
                            CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        } else {
                            intent = new Intent(getContext(), WxShopPromotionActivity.class);//微商城推广
                            startActivity(intent);
                        }
                        break;
                    case "今日热帖":
                        // No user, or a customer id that is empty or "0", counts as not opened.
                        if (MyApplication.currentUser == null || TextUtils.isEmpty(MyApplication.currentUser.getMy_customer_id())
                                || MyApplication.currentUser.getMy_customer_id().equals("0")) {
                            CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        } else {
                            intent = new Intent(getContext(), TodayHotPostListActivity.class);
                            intent.putExtra("enableShare", true);
                            startActivity(intent);
                        }
                        break;
                    case "今日爆款":
                        // Same customer id test as 今日热帖, so both tiles open or toast together.
                        if (MyApplication.currentUser == null || TextUtils.isEmpty(MyApplication.currentUser.getMy_customer_id())
                                || MyApplication.currentUser.getMy_customer_id().equals("0")) {
                            CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        } else {
                            intent = new Intent(getContext(), TodayHotGoodsActivity.class);
                            intent.putExtra("enableShare", true);
                            startActivity(intent);
                        }
                        break;
                    default:
                        CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        break;
                }
                break;
            case 3:
                // Type 3 has a single known name. Any type code other than 0 to 3 does nothing.
                pluginName = smallProgramPlugins.get(pos).getName();
                switch (pluginName) {
                    case "小程序推广":
                        if (opened == false) {
                            CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        } else {
                            intent = new Intent(getContext(), SmallProgramPromotionActivity.class);//小程序推广
                            startActivity(intent);
                        }
                        break;
                    default:
                        CustomToast.show("您还未开通该插件！请拨打000-00000000开通");
                        break;
                }
        }
    }

    @Override
    public void showShopPower(ShopPowerBean data) {
        // The refresh spinner is stopped as soon as shop power arrives.
        shopPower = data;
        refreshLayout.setRefreshing(false);

        // An empty or "0" customer id counts as not opened. The promotion and mini-program labels
        // then read 未开通 and opened becomes false; otherwise all three read 已开通 and opened becomes
        // true. The app label reads 已开通 in both branches.
        if (TextUtils.isEmpty(MyApplication.currentUser.getMy_customer_id()) ||
                MyApplication.currentUser.getMy_customer_id().equals("0")) {
            //微店和小程序推广没有开通，开启是否透明
            appOpenTv.setSelected(true);
            smallShopOpenTv.setSelected(false);
            smallProgramOpenTv.setSelected(false);
            smallShopAdapter.setAlphaEnabled(false);
            smallProgramAdapter.setDimWhenDisabled(false);
            opened = false;
            appOpenTv.setText("已开通");
            smallShopOpenTv.setText("未开通");
            smallProgramOpenTv.setText("未开通");
            powerLabel.setText("管理");
        } else {
            //都开通了，都显示为可用
            smallShopAdapter.setAlphaEnabled(true);
            smallProgramAdapter.setDimWhenDisabled(true);
            appOpenTv.setSelected(true);
            smallShopOpenTv.setSelected(true);
            smallProgramOpenTv.setSelected(true);
            appOpenTv.setText("已开通");
            smallShopOpenTv.setText("已开通");
            smallProgramOpenTv.setText("已开通");
            powerLabel.setText("管理");
            opened = true;
        }
        // The lists are only rebuilt when the server sends a non-empty plugin list. A null or
        // empty list leaves the previous tiles in place, though the adapters are still notified
        // below.
        if (shopPower.getData().getAppPlugins() != null && shopPower.getData().getAppPlugins().size() > 0) {
            managePlugins.clear();
            promotionPlugins.clear();
            smallProgramPlugins.clear();
            featurePlugins.clear();
            // This is the bean's own list. The loop removes each sorted plugin from it, so
            // afterwards it holds only the unmatched ones, and shopPower's data is changed too.
            List<ShopPowerBean.DataBean.AppPluginsBean> appPlugins = shopPower.getData().getAppPlugins();

            // Iterator.remove lets plugins be dropped during the traversal without a
            // ConcurrentModificationException. The names in the branches below don't overlap, so
            // remove is called at most once per element.
            for (Iterator<ShopPowerBean.DataBean.AppPluginsBean> iterator = appPlugins.iterator(); iterator.hasNext(); ) {
                ShopPowerBean.DataBean.AppPluginsBean pluginsBean =
                        iterator.next();

                if (pluginsBean.getName().equals("小程序推广")) {
                    smallProgramPlugins.add(pluginsBean);
                    iterator.remove();
                }

                if (pluginsBean.getName().equals("微商城推广")) {
                    // 微商城推广 is inserted at index 0 so it leads the promotion grid, while the other
                    // two are appended in server order. For example, server order [今日热帖, 微商城推广,
                    // 今日爆款] gives [微商城推广, 今日热帖, 今日爆款].
                    promotionPlugins.add(0, pluginsBean);
                    iterator.remove();
                }

                if (pluginsBean.getName().equals("今日热帖") ||
                        pluginsBean.getName().equals("今日爆款")) {
                    promotionPlugins.add(pluginsBean);
                    iterator.remove();
                }

                if (pluginsBean.getName().equals("二维码") || pluginsBean.getName().equals("疯狂老虎机")
                        || pluginsBean.getName().equals("刮刮乐") || pluginsBean.getName().equals("精选朋友圈")
                        || pluginsBean.getName().equals("幸运大转盘") || pluginsBean.getName().equals("翻牌有礼")) {
                    featurePlugins.add(pluginsBean);
                    iterator.remove();
                }

                // 店铺预览 is dropped from every grid.
                if (pluginsBean.getName().equals("店铺预览")) {
                    iterator.remove();
                }
            }
            // Every unmatched plugin lands in the management grid, in server order.
            managePlugins.addAll(appPlugins);
        }
        smallShopAdapter.notifyDataSetChanged();
        smallProgramAdapter.notifyDataSetChanged();
        appAdapter.notifyDataSetChanged();
        managerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEntrepreneurship(EntrepreneurshipBean entrepreneurshipBean) {
        // The two income strings are parsed and added. A non-numeric string throws
        // NumberFormatException. A zero total shows as "0.00"; otherwise the sum goes to
        // NumberFormatUtils as text, e.g. "12.5" + "3" passes "15.5".
        incomeMoneyTv.setText((Double.parseDouble(entrepreneurshipBean.getTotalincome()) + Double.parseDouble(entrepreneurshipBean.getCust_totalincome())) == 0 ? "0.00" : NumberFormatUtils.formatTwoDecimals(""
                + (Double.parseDouble(entrepreneurshipBean.getTotalincome()) + Double.parseDouble(entrepreneurshipBean.getCust_totalincome()))));
    }

    @Override
    public void showError(String msg) {
        // Shows the message and also stops the spinner, so a failed refresh does not spin forever.
        CustomToast.show(msg);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setPresenter(EntrepreneurshipContract.Presenter presenter) {
        // The only place the presenter field is assigned.
        this.presenter = presenter;
    }

    @Override
    public void onRefreshTop() {
        // Pull-down reloads both figures. The spinner is stopped by showShopPower or showError,
        // not by showEntrepreneurship.
        presenter.loadEntrepreneurship(MyApplication.currentUser.getUser_id());
        presenter.loadShopPower(MyApplication.currentUser.getUser_id());
    }

    @Override
    public void onRefreshDown() {
        // There is no paging, so a pull-up only stops the spinner.
        refreshLayout.setRefreshing(false);
    }
}
