/*
 * Drives the shopping cart screen: checkable cart items, a bottom bar with select-all, total and
 * settle button, and a grid of recommended products. The first onCreateView builds the views,
 * loads recommendations and either fetches the cart or opens login. ShopCartAdapter reports check,
 * count, delete and size changes through the cart listener methods, which refresh the settle
 * label, server cart count and total. Settling joins checked ol_ids and posts them; each deletion
 * is confirmed by dialog and posted alone.
 */
package com.welridex.alliance.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.adapter.ShopCartAdapter;
import com.welridex.alliance.adapter.TimeLimitShopAdapter3;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.NoScrollGridView;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ShopFragment2 extends BaseFragment implements AbsListView.OnScrollListener,
        ShopCartAdapter.OnCartChangeListener,
        MySwipeRefresh.OnFefreshListener {
    int page = 1;
    int loadMode = 0;
    /**
     * Callback taking one ol_id; the listener field holds an implementation and is cleared in
     * onDestroy.
     */
    public interface OnBuyListener {
        public void onBuy(String ol_id);
    }

    Context context;
    /**
     * Reused buffer for the comma-joined ids of checked items; cleared at the start of every
     * onClick.
     */
    private StringBuffer selectedIds;
    CheckBox checkAll;
    TextView totalView;
    private LinearLayout bottomLayout;
    private TextView buyButton;
    private TextView emptyView;
    OnBuyListener listener;
    private ListView listView;
    ShopCartAdapter cartAdapter;
    private NoScrollGridView gridView;
    TimeLimitShopAdapter3 gridAdapter;
    MySwipeRefresh swipeRefresh;
    LinearLayout noDataLayout;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreation, so setup and the first loads run only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shop2, null);
            context = getActivity();
            initViews(rootView, inflater);
            // Created after initViews but before any click can reach onClick.
            selectedIds = new StringBuffer();
            initData();
            checkLoginAndLoad();
        }

        return rootView;
    }


    /**
     * 页面初始化
     */
    private void initViews( View view, LayoutInflater
            inflater) {
        bottomLayout = (LinearLayout) view.findViewById(R.id.ly_bottom);
        listView = (ListView) view.findViewById(R.id.lv);
        swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        checkAll = (CheckBox) view.findViewById(R.id.checkBox_all);
        totalView = (TextView) view.findViewById(R.id.tv_total);
        buyButton = (TextView) view.findViewById(R.id.button_buy);
        buyButton.setOnClickListener(this);
        totalView.setText("0.0");

        emptyView = (TextView) view.findViewById(R.id.tv_empt);
        emptyView.setOnClickListener(new TopHotClickListener(this));
        gridView = (NoScrollGridView) view.findViewById(R.id.myGrid);
        gridAdapter = new TimeLimitShopAdapter3(getActivity());
        gridView.setAdapter(gridAdapter);
        noDataLayout = (LinearLayout) view
                .findViewById(R.id.ly_no_data);
        noDataLayout.setVisibility(View.GONE);
        // cartAdapter is still null at this point, so this call returns without changing the
        // button.
        updateSettleButton(true);
        // The refresh listener is attached only if a user is signed in when the views are built.
        if (MyApplication.currentUser != null) {
            swipeRefresh.setOnRefreshListener(this);
        }

        // Starts empty; rows arrive from the cart request.
        cartAdapter = new ShopCartAdapter(context, new ArrayList<ShopCartModel>());
        cartAdapter.setCartListener(this);
        listView.setAdapter(cartAdapter);
        checkAll.setOnClickListener(new ShopCheckClickListener(this));
        gridView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    /**
     * 加载底部推荐商品
     */
    private void initData() {
        // Requests recommendations with a fixed product id argument, whatever the cart holds.
        loadSimilarProducts("60");
    }

    private void checkLoginAndLoad() {
        if (MyApplication.currentUser == null) {
            // Without a user nothing is requested and login opens instead, also on each pull
            // gesture.
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            loadCartList();
        }
    }

    private void loadCartList() {
        // Both pull directions are turned off before the request is sent; ShopListCallback
        // receives the reply.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setCanDown(false);
        AjaxParams params = new AjaxParams();
        // The signature covers user id and page.
        params.put("md5getShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(), "" + page));
        HttpRequests.get("http://app.shop.example/ttt/UserCenterEvent/getShoppingCar", params, new ResponseCallback(new ShopListCallback(this)));
    }

    @Override
    public void onCheckChanged(int position, boolean ischeck) {
        // Label and total are refreshed first; if every item is now checked the select-all box is
        // ticked and the total taken from checkAllAndGetTotal, otherwise it is unticked and the
        // total recomputed.
        updateSettleButton(false);
        refreshTotalPrice();
        if (cartAdapter.isAllChecked()) {
            checkAll.setChecked(true);
            String totalPrice = cartAdapter.checkAllAndGetTotal();
            totalView.setText(totalPrice);
        } else {
            checkAll.setChecked(false);
            refreshTotalPrice();
        }
    }

    @Override
    public void onCountDecreased(int position) {
        updateSettleButton(false);
        refreshTotalPrice();
    }

    @Override
    public void onCountIncreased(int position) {
        updateSettleButton(false);
        refreshTotalPrice();
    }

    @Override
    public void onDeleteClicked(View v, final int position) {
        // Only a confirmed dialog leads on; DeleteConfirmListener receives this fragment and the
        // row position.
        new AlertDialog.Builder(context)
                .setTitle("是否删除商品")
                .setMessage("确认删除商品吗？")
                .setPositiveButton("确定", new DeleteConfirmListener(this, position))
                .setNegativeButton("取消", new DismissDialogListener(this)).create()
                .show();
    }

    final void deleteCartItem(final int position) {
        // position must still index getCarts when the dialog is confirmed.
        final ShopCartModel model =cartAdapter.getCarts().get(position);
        FinalHttp fh = new FinalHttp();
        // No retries and UTF-8; the signature covers user id and the item's ol_id, and
        // DeleteItemCallBack gets the position with the reply.
        fh.configRequestExecutionRetryCount(0);
        fh.configCharset("UTF-8");
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("md5deleteShopping", Signer.sign(MyApplication.currentUser.getUser_id(), model.getOl_id()));

        fh.post("http://app.shop.example/ttt/UserCenterEvent/deleteShopping", ajaxParams, new DeleteItemCallBack(this, position));
    }

    @Override
    public void onCartSizeChanged(int cartSize) {
        // The bottom bar hides when the cart is empty and shows otherwise; a negative size also
        // hides it.
        if (cartSize <= 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Clears cart data, sets page to 0 and drops listener before the base teardown.
        cartAdapter.clearCarts();
        page = 0;
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Example: checked items with ol_id 5 and 9 build ",5,9", and substring(1) sends "5,9";
        // with nothing checked the length stays 0 and no order is posted.
        selectedIds.setLength(0);
        switch (v.getId()) {
            case R.id.button_buy:
                for (ShopCartModel model : cartAdapter.getCarts()) {
                    if (model.isCheckBox()) {
                        selectedIds.append(",").append(model.getOl_id());
                    }
                }
                if (selectedIds.length() >= 1) {
                    buyCart(selectedIds.toString().substring(1));
                }
                break;
        }
    }

    void updateSettleButton(boolean refresh) {
        // Does nothing for guests or before the adapter exists.
        if (MyApplication.currentUser == null || cartAdapter == null) {
            return;
        }
        int totalCount = 0;
        // Sums counts of checked items only: checked counts 2 and 3 plus an unchecked 4 give
        // 去结算(5).
        for (ShopCartModel cartModel : cartAdapter.getCarts()) {
            if (cartModel.isCheckBox()) {
                totalCount += cartModel.getCount();
            }
        }
        buyButton.setText(String.format("去结算(%d)", totalCount));
        // Every call also asks the server for the cart count.
        refreshCartCount(MyApplication.currentUser);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ShopCartModel shopCartModel = cartAdapter.getCartModel(position);
        // Opens product details only when isBianji() is false for the tapped row.
        if (! shopCartModel.isBianji()) {
            intent.setClass(getActivity(), ProductListDetailsActivity.class);
            intent.putExtra("id", shopCartModel.getProduct_id());
            startActivity(intent);
    }
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadMode = 0;
        // Clears the selection before reloading; checkLoginAndLoad opens login instead if no user.
        resetCart();
        checkLoginAndLoad();
    }

    @Override
    public void onRefreshDown() {
        // Turns off the swipe before the next-page request.
        swipeRefresh.setEnabled(false);
        LogUtil.log("上拉");
        resetCart();
        // Page advances only after the selection reset, and loadMode 1 marks a next-page request.
        page++;
        loadMode = 1;
        checkLoginAndLoad();
    }

    private void resetCart() {
        // Runs before the adapter's checks are cleared, so its label counts the old selection
        // until the setText below overwrites it with 0.
        updateSettleButton(false);
        checkAll.setChecked(false);
        cartAdapter.setAllChecked(false);
        // The total shows zero formatted to two decimals.
        totalView.setText(NumberFormatUtils.formatTwoDecimals("0"));
        buyButton.setText(String.format("去结算(%d)", 0));
    }

    private void buyCart(String ids) {
        AjaxParams params = new AjaxParams();
        // Only the user id is signed; the ids go in ol_ids, and the reply passes through
        // TaskCallback to OrderSubmitCallBack.
        params.put("md5shoppingCarBuy", Signer.sign(MyApplication.currentUser.getUser_id()));
        params.put("ol_ids", ids);
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/shoppingCarBuy", params, new TaskCallback(new OrderSubmitCallBack(this)));
    }

    /**
     * 获取推荐商品
     */
    void loadSimilarProducts(String product_id) {
        FinalHttp fh = new FinalHttp();
        // Posted without retries in UTF-8; the signature covers only the product id, and
        // TimeLimitCallBack receives the reply.
        fh.configRequestExecutionRetryCount(0);
        fh.configCharset("UTF-8");
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("md5getSimilarTuijian", Signer.sign(product_id));

        fh.post("http://app.shop.example/ttt/VideoEvent/getTopHotList", ajaxParams, new TimeLimitCallBack(this));
    }

    private void refreshCartCount(UserAccount user) {
        // Skips the request when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        HttpClieny.getInstance().getShoppingCarCount(new ShopMsgCallback(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Recomputes the total once scrolling stops.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                refreshTotalPrice();
                break;
        }
    }

    final void refreshTotalPrice() {
        // The adapter computes the price of the checked items; this only shows it.
        String totalPrice = cartAdapter.getCheckedPrice();
        totalView.setText(totalPrice);
    }
}
