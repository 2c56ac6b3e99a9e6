/*
 * Shows two order lists as tabs in one container: a MyOrderFragment of CAREER_TYPE and one of
 * NORMAL_TYPE. Switching between them hides and shows the fragments, so each keeps its state. Both
 * fragments are built in initViews from the "position", "user_order" and "cust_order" extras. The
 * current user's customer id decides which tab shows first, and the order counts are requested at
 * the same time.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.MyOrderFragment;
import com.welridex.alliance.sign.Signer;

public class OrderActivity extends BaseActivity {
    private TextView userTab, custTab;
    private View userFlag, custFlag;
    private String userOrder, custOrder;
    MyOrderFragment userOrderFragment;
    MyOrderFragment custOrderFragment;
    /**
     * The fragment now shown in the container; null until the first switchFragment call.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyOrderFragment has no no-arg constructor, so its saved state cannot be restored; the
        // fragments are always built anew in initViews.
        super.onCreate(null);
        setContentView(R.layout.activity_order);
        initViews();
        bindListeners();
    }

    private void initViews() {
        userTab = (TextView) findViewById(R.id.tv_user);
        userTab.setTextColor(getResources().getColor(R.color.green10));
        custTab = (TextView) findViewById(R.id.tv_cust);
        userFlag = findViewById(R.id.flag);
        custFlag = findViewById(R.id.flag1);
        userOrder=getIntent().getStringExtra("user_order");
        custOrder=getIntent().getStringExtra("cust_order");
        // Both tabs start from the same "position" extra, which defaults to 0.
        userOrderFragment = new MyOrderFragment(MyOrderFragment.CAREER_TYPE, getIntent().getIntExtra("position", 0),userOrder);
        custOrderFragment = new MyOrderFragment(MyOrderFragment.NORMAL_TYPE, getIntent().getIntExtra("position", 0),custOrder);
        Fragment defaultFragment;
        // currentUser must be non-null here. A null, empty or "0" customer id keeps the user tab
        // as the default; any other value selects the customer tab and moves the highlight and
        // underline to it.
        String my_customer_id=MyApplication.currentUser.getMy_customer_id();
        if(my_customer_id == null || my_customer_id.equals("") || my_customer_id.equals(null) || my_customer_id.equals("0")){
            defaultFragment = userOrderFragment;
        }else{
            defaultFragment = custOrderFragment;
            custTab.setTextColor(getResources().getColor(R.color.green10));
            userTab.setTextColor(getResources().getColor(R.color.black));

            userFlag.setVisibility(View.GONE);
            custFlag.setVisibility(View.VISIBLE);
        }
        switchFragment(defaultFragment);
        // The signed user id goes in the query string, and OrderNumCallback handles the reply.
        HttpHelper.httpGetBean("http://app.shop.example/ttt/UserFansEvent/getOrderNum"+"?md5getOrderNum="+ Signer.urlEncode(MyApplication.currentUser.getUser_id()), new OrderNumCallback(this));
    }

    private void bindListeners() {
        findViewById(R.id.iv_finish).setOnClickListener(this);
        userTab.setOnClickListener(this);
        custTab.setOnClickListener(this);
    }

    private void switchFragment(Fragment fragment) {
        // Switching to the fragment already shown does nothing. The first call only adds; later
        // calls hide the current fragment and either add the target on its first showing or show
        // it again, so neither fragment is removed.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment == null) {
                transaction.add(R.id.ff_fragment, fragment).commit();
            } else {
                if (!fragment.isAdded()) {
                    transaction.hide(currentFragment).add(R.id.ff_fragment, fragment).commit();
                } else {
                    transaction.hide(currentFragment).show(fragment).commit();
                }
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_user:
                switchFragment(userOrderFragment);
                custTab.setTextColor(getResources().getColor(R.color.black));
                userTab.setTextColor(getResources().getColor(R.color.green10));
                userFlag.setVisibility(View.VISIBLE);
                custFlag.setVisibility(View.GONE);
                break;
            case R.id.tv_cust:
                // The fragment is rebuilt with position 0 if it is ever null.
                if (custOrderFragment== null) {
                    custOrderFragment = new MyOrderFragment(MyOrderFragment.NORMAL_TYPE,0,custOrder);
                }
                switchFragment(custOrderFragment);
                custTab.setTextColor(getResources().getColor(R.color.green10));
                userTab.setTextColor(getResources().getColor(R.color.black));

                userFlag.setVisibility(View.GONE);
                custFlag.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Keep
    class OrderNumBean {
        String custOrdernum;
        String userOrdernum;
    }
}
