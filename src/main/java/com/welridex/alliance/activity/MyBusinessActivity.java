/*
 * Merchant screen that sets its title, then makes two layout rows open MyUserBusinessActivity and
 * MyMoneyPackageBusinessActivity, with the activity itself as the click listener for both.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.listener.OnLeftButtonClickListener;

/**
 *    我是商户界面
 *
 */
public class MyBusinessActivity extends BaseActivity{

    private LinearLayout ly_my_rmoney_package;
    private LinearLayout ly_my_dow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_business_my);
        initTitle();
        // initView needs setContentView first, since its lookups search the inflated layout.
        initView();
        initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_my_dow:
                // Reuses the intent inherited from BaseActivity, changing only its target class
                // per tap.
                startActivity(intent.setClass(MyBusinessActivity.this, MyUserBusinessActivity.class));
                break;
            case R.id.ly_my_rmoney_package:
                startActivity(intent.setClass(MyBusinessActivity.this, MyMoneyPackageBusinessActivity.class));
                break;
        }
    }

    private void initData() {

    }

    private void initView() {
        ly_my_dow = (LinearLayout) findViewById(R.id.ly_my_dow);
        ly_my_rmoney_package=(LinearLayout)findViewById(R.id.ly_my_rmoney_package);

        ly_my_rmoney_package.setOnClickListener(this);
        ly_my_dow.setOnClickListener(this);

    }

    private void initTitle() {
        ImageView iv_left=(ImageView)findViewById(R.id.btn_left);
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText(R.string.my_is_business);
        // The back button gets a shared listener bound to this activity.
        iv_left.setOnClickListener(new OnLeftButtonClickListener(this));
    }

}
