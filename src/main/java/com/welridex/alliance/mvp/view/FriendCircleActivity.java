/*
 * Shows a ViewPager of fragments from FriendCircleViewPagerAdapter under a titled bar with a back
 * button. JZVideoPlayer is released when the activity pauses and when another page is selected.
 * The back key goes to the player first.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.adapter.FriendCircleViewPagerAdapter;

public class FriendCircleActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private TextView titleText;
    private ImageView backButton;
    private ViewPager viewPager;
    private FriendCircleViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendcircle);
        initViews();
        setListeners();
        initData();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.btn_left);
        viewPager = (ViewPager) findViewById(R.id.friendCircleViewPager);
        // Two pages on each side of the current one stay alive, so nearby fragments are not
        // rebuilt when the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void initData() {
        titleText.setText(getString(R.string.friendCircleTitle));
        pagerAdapter = new FriendCircleViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video when the screen leaves the foreground, so audio does not keep playing
        // in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it handles it (returns true) the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Releases all videos when the user moves to another page, so a video on the page left
        // behind, which stays alive under the offscreen limit, stops playing.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
