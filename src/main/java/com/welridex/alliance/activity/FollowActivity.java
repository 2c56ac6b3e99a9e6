/*
 * Shows follow lists, fans or favourites, depending on the intent extra "type", and requires a
 * logged-in user; otherwise it starts the login screen and finishes. Type 0 shows a tab bar over a
 * ViewPager with two pages, followed users and InkeFollowFragment. Type 1 shows a single
 * FollowUserFragment and type 2 a single FollowCommodityFragment in a container, both with the
 * title set. The "number" extra is passed to the user and commodity fragments in every case.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.FollowCommodityFragment;
import com.welridex.alliance.fragment.FollowUserFragment;
import com.welridex.alliance.fragment.InkeFollowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表,收藏列表
 */
public class FollowActivity extends BaseActivity {

    private TextView commodityTab;
    private TextView userTab;
    private Fragment currentFragment;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int followType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FollowUserFragment and FollowCommodityFragment have no no-arg constructor, so their saved
        // state cannot be restored; the pages are always built anew in initViews.
        super.onCreate(null);
        setContentView(R.layout.activity_follow);
        if (MyApplication.currentUser == null) {
            startLogin(getApplicationContext(), true);
            finish();
        } else {
            initViews();
            initFinishButton();
        }
    }

    /**
     * 加载视图
     */
    private void initViews() {
        commodityTab = (TextView) findViewById(R.id.tv_follow_commodity);
        userTab = (TextView) findViewById(R.id.tv_follow_user);
        // Looked up by the same id as commodityTab, so titleView and commodityTab refer to one
        // view.
        titleView = (TextView) findViewById(R.id.tv_follow_commodity);
        tabLayout = (TabLayout) findViewById(R.id.tl_tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        followType = getIntent().getIntExtra("type", 0);

        // Type 0 hides the title view and shows the tabs, which take their labels from the pager
        // adapter.
        if (followType==0){
            tabLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new FollowPagerAdapter(getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
        }else {
            // Types 1 and 2 each place a single fragment in fl_follow_content without the pager.
            if (followType == 1) {
                titleView.setText("我的粉丝");
                currentFragment = new FollowUserFragment(getIntent().getStringExtra("number"), followType);
            } else if (followType == 2) {
                titleView.setText("我的收藏");
                currentFragment = new FollowCommodityFragment(getIntent().getStringExtra("number"));
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fl_follow_content, currentFragment).show(currentFragment).commit();

        }

    }

    /**
     * 绑定关闭按钮事件
     */
    private void initFinishButton() {
        findViewById(R.id.iv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_finish registers this listener, so every click that arrives here closes the
        // screen.
        finish();
    }

    class FollowPagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles follow the same order as the fragments, so tab 0 is labelled for
         * FollowUserFragment.
         */
        private String[] titles = new String[]{"关注的人", "关注的主播"};

        /**
         * Both pages are built once in the constructor and the same instances are returned on
         * every getItem call.
         */
        private List<Fragment> fragments = new ArrayList<>(2);

        public FollowPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new FollowUserFragment(getIntent().getStringExtra("number"), followType));
            fragments.add(new InkeFollowFragment());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the lengths of titles and fragments.
            return 2;
        }
    }
}
