/*
 * Home screen for one vending machine, passed in as a serialized MachineBean under "data". It
 * shows the machine's name and address, a tab strip bound to a ViewPager of fragments from
 * VendingMachineAdapter, and title-bar buttons. onCreate admits only a logged-in user with a bound
 * phone and finishes before setting any layout otherwise. Each onResume queues a
 * FetchOrderCountTask, given this activity, on the background executor, and onClick routes the
 * back, order list, map and dial actions.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.VendingMachineAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MyTextView;

/**
 * 售货机首页
 */
public class VendingMachineActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private VendingMachineAdapter adapter;
    /**
     * Package-private, unlike the other views, so classes in this package that hold the activity
     * can reach it.
     */
    MyTextView sizeView;
    private ImageView orderButton;
    private TextView addressView;

    /**
     * Machine passed in under "data"; read once in onCreate and used by the title, address, map
     * and dial actions.
     */
    private MachineBean machine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a logged-in user the screen asks for login and closes before inflating any
        // layout, so no views or machine are set up.
        if (MyApplication.currentUser == null) {
            requireLogin(getApplication(), false);
            finish();
            return;
        }

        // A user with no bound phone number is turned away with a toast; only the else branch
        // builds the screen.
        if (MyApplication.currentUser.getTel() == null) {
            ToastHelper.showToastView(getApplicationContext(), "请先绑定手机号！");
            finish();
            return;

        } else {

            setContentView(R.layout.activity_vending_machine);

            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            // The "data" extra is required; if it is absent, machine is null and the next line
            // throws.
            machine = (MachineBean) getIntent().getSerializableExtra("data");
            tv_title.setText(machine.getEquipmentName());

            tabLayout = (TabLayout) findViewById(R.id.tl_tabs);

            addressView = (TextView) findViewById(R.id.address);

            orderButton = (ImageView) findViewById(R.id.btn_right);
            orderButton.setVisibility(View.VISIBLE);
            orderButton.setImageResource(R.drawable.machine_order_icon);
            orderButton.setOnClickListener(this);

            findViewById(R.id.btn_left).setOnClickListener(this);
            findViewById(R.id.call_tel).setOnClickListener(this);
            findViewById(R.id.address).setOnClickListener(this);//查看地图导航

            viewPager = (ViewPager) findViewById(R.id.vp_view_pager);

            viewPager.setAdapter(adapter = new VendingMachineAdapter(getSupportFragmentManager()));

            // Must follow setAdapter, because setupWithViewPager builds the tabs from the pages
            // the adapter already provides.
            tabLayout.setupWithViewPager(viewPager);

            sizeView = (MyTextView) findViewById(R.id.size);
            sizeView.setBackgroundColor(Color.RED);
            // Runs last, after both addressView and machine are assigned, which showAddress
            // depends on.
            showAddress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the count is fetched again
        // after visiting the order list.
        BackgroundExecutor.getInstance().execute(new FetchOrderCountTask(this));
    }


    private void showAddress() {
        addressView.setText(machine.getAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                startActivity(new Intent(getApplicationContext(), MachineOrderListActivity.class));
                break;
            case R.id.address:

                // Checks whether the map app is installed by asking for its launch intent; null
                // means absent, so the user gets a prompt instead of an intent no app can handle.
                if (getPackageManager().getLaunchIntentForPackage("com.baidu.BaiduMap") != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/geocoder?location=" + machine.getLat() + "," + machine.getLng()));
                    startActivity(intent);
                } else {
                    ToastHelper.showToastView(getApplicationContext(), "请先安装百度地图！");
                }


                break;
            case R.id.call_tel:
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
                // placing the call; any exception, such as no app able to handle it, is swallowed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("tel:" + machine.getMobile()));// mobile为你要拨打的电话号码
                    startActivity(intent);
                } catch (Exception e) {
                    // 没有拨号程序
                }
                break;
        }
    }

}
