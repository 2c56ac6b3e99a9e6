/*
 * Shows a balance and a paged list of money records for one of two accounts, chosen by the type
 * given to the constructor. Type 1 reads the user balances from the host activity's intent and
 * calls getUserMoneyList. Other types read the customer balances and call getCustMoneyList, or
 * show a zero balance without a request when the current user has no customer id. Pull-down
 * reloads page 1 and pull-up asks for the next page, and loadingMore tells showData whether to
 * replace or append.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.UserMoneyAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.UserMoneyBean;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

import java.util.List;

/**
 * Suppresses the Android lint check that flags fragments whose constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class UserMoneyFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private ListView moneyList;
    private TextView moneyText;

    MySwipeRefresh refreshLayout;

    private UserMoneyAdapter adapter = new UserMoneyAdapter();
    /**
     * Page sent with the next request: it starts at 1, pull-down resets it to 1, and pull-up
     * raises it by one.
     */
    private int page =1;
    /**
     * True after a pull-up, so the next showData appends instead of replacing.
     */
    private boolean loadingMore;
    private View emptyView;
    private TextView titleText;


    /**
     * 1 selects the user balance and list; any other value selects the customer ones.
     */
    private int type;
    private TextView contentText;

    /**
     * Static forwarder that hands a result list to showData on the given fragment.
     */
    static void access$5800(UserMoneyFragment fragment, List list) {
        fragment.showData(list);
    }

    public UserMoneyFragment(int type)
    {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with the application context and no parent, so the root view
        // takes no layout params from the container.
        View view = View.inflate(MyApplication.getInstance(), R.layout.slayout_user_money, null);
        initViews(view);
        refreshLayout.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));
        // The spinner shows before the first load; showData or the no-customer branch in loadData
        // turns it off.
        refreshLayout.setRefreshing(true);
        loadData();
        bindListeners();
        return view;
    }

    private void bindListeners()
    {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initViews(View view) {
        moneyList = (ListView) view.findViewById(R.id.lv_user_money_list_view);
        moneyText = (TextView) view.findViewById(R.id.tv_money_user_money);
        titleText = (TextView) view.findViewById(R.id.tv_user_son_title);
        contentText = (TextView) view.findViewById(R.id.tv_user_son_content);
        emptyView = view.findViewById(R.id.ll_error_nothing);
        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.msr_money);
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_green_light, R.color.green);
        moneyList.setAdapter(adapter);

    }

    private void loadData()
    {
        // Balances come from extras on the host activity's intent: "user_money" and "frozen_money"
        // for type 1, and "cust_money" and "cust_frozen_money" otherwise. A missing extra appears
        // as the text null, because string concatenation prints a null reference that way.
        Intent intent = getActivity().getIntent();
        if (type == 1)
        {
            titleText.setText(getString(R.string.son_normal_money));
           String money = intent.getStringExtra("user_money");
            moneyText.setText(""+money);
            HttpClieny.getInstance().getUserMoneyList(page,new UserMoneyListCallback(this));
            contentText.setText("其中冻结余额￥"+intent.getStringExtra("frozen_money"));
        }else
        {
            String my_customer_id = MyApplication.currentUser.getMy_customer_id();
            // Null, empty and "0" all count as having no customer id. This branch shows 0.00 and
            // stops the spinner without sending a request.
            if (my_customer_id == null || my_customer_id.equals("") || my_customer_id.equals(null) ||my_customer_id.equals("0")){
                titleText.setText(getString(R.string.son_cust_no));
                moneyText.setText("0.00");
                refreshLayout.setRefreshing(false);
            }else {
               titleText.setText(getString(R.string.son_cust_money));
                String money = intent.getStringExtra("cust_money");
                contentText.setText("其中冻结余额￥"+intent.getStringExtra("cust_frozen_money"));
                moneyText.setText(""+money);
                HttpClieny.getInstance().getCustMoneyList(page,new UserMoneyRefreshCallback(this));
            }
        }
    }

    void showData(List<UserMoneyBean> list)
    {
        // Any delivered list hides the empty view, even one with no items.
        emptyView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        if (loadingMore)
        {
            adapter.addItems(list);
        }else {
            adapter.setItems(list);
        }
    }

    @Override
    public void onRefreshTop() {
        page =1;
        loadingMore= false;
        loadData();
    }

    @Override
    public void onRefreshDown() {
        page++;
        // Each pull-up adds one to the page, for example 1, 2, 3. loadData also re-sets the title
        // and balance texts on every call.
        loadingMore= true;
        loadData();
    }
}
