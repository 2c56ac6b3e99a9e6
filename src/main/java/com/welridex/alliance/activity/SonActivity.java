/*
 * Shows two tabs of UserSonFragment, one built with type 1 and the "user" count, the other with
 * type 2 and the "cust" count. Only one tab is visible at a time. initViews builds both fragments,
 * adds the first one, and then selects a starting tab through onClick. switchFragment hides the
 * current fragment and either adds or shows the target, while currentFragment tracks which one is
 * visible.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.UserSonFragment;

/**
 * 我的下级
 */
public class SonActivity extends BaseActivity {

    private TextView tab1Text;
    private TextView tab2Text;

    private Fragment userFragment;
    private Fragment customerFragment;

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // UserSonFragment has no no-arg constructor, so its saved state cannot be restored; the
        // fragments are always built anew in initViews.
        super.onCreate(null);
        setContentView(R.layout.activity_startbusiness_son);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        tab1Text.setOnClickListener(SonActivity.this);
        tab2Text.setOnClickListener(SonActivity.this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    private void initViews() {
        tab1Text = (TextView) findViewById(R.id.tv_title1);
        tab2Text = (TextView) findViewById(R.id.tv_title2);
        int type = getIntent().getIntExtra("type",1);
        String countManager = getIntent().getStringExtra("user");
        String countCustomer = getIntent().getStringExtra("cust");
        userFragment = new UserSonFragment(1,countManager);
        customerFragment = new UserSonFragment(2,countCustomer);
        String isCurrentCustomer = MyApplication.currentUser.getMy_customer_id();

        // The first fragment is added right away, so that currentFragment points to an added
        // fragment that switchFragment can hide.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_money, userFragment).show(userFragment).commit();
        currentFragment = userFragment;
        // Users with a customer id that is non-empty and not "0" start on the second tab; everyone
        // else starts on the first.
        if(isCurrentCustomer !=null && !isCurrentCustomer.equals("") && !isCurrentCustomer.equals(null) && !isCurrentCustomer.equals("0")){
            onClick(findViewById(R.id.tv_title2));
        }else{
            onClick(findViewById(R.id.tv_title1));
        }
    }


    /**
     * 切换fragment
     *
     * @param fragment 用于切换的fragment对象
     */
    private void switchFragment(Fragment fragment) {
        // Selecting the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) { // 先判断是否被add过
                ft.hide(currentFragment).add(R.id.fl_fragment_money, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(currentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            // Updated only after the commit, so the next switch hides the fragment that is
            // actually visible.
            currentFragment = fragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_title1:
                // The green text marks the active tab; the other tab is reset to black before the
                // fragments are switched.
                tab1Text.setTextColor(getResources().getColor(R.color.green));
                tab2Text.setTextColor(getResources().getColor(R.color.black));
                switchFragment(userFragment);
                break;
            case R.id.tv_title2:
                tab1Text.setTextColor(getResources().getColor(R.color.black));
                tab2Text.setTextColor(getResources().getColor(R.color.green));
                switchFragment(customerFragment);
                break;
            default:
                break;
        }
    }
}
