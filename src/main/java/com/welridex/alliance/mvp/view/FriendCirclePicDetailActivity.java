/*
 * Shows a row's images full size in a swipeable pager with a dot indicator, taking the URLs from
 * the "img" string list and opening at the index passed as "position". The pager adapter reports
 * long presses through onPair, which downloads that one image in the background.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.adapter.PreviewBigPicAdapter;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.util.ImageUtils;
import com.welridex.alliance.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 朋友圈看大图详情
 */

public class FriendCirclePicDetailActivity extends BaseActivity implements IntPairCallback {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    private PreviewBigPicAdapter pagerAdapter;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * One ImageView per URL, in the same order, handed to the adapter alongside the URLs.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private int position;

    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picdetail);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.picDetailVp);
        indicator = (CircleIndicator) findViewById(R.id.bottomIndicator);
        View toastView = LayoutInflater.from(this).inflate(R.layout.toast_save_img, null);
        toast = ToastHelper.makeToast(this, toastView);

    }

    private void initListener() {
    }

    private void initData() {
        position = getIntent().getIntExtra("position", 0);
        ToastHelper.showToastView(getApplicationContext(), "长按保存单张到相册图片！");
        imageUrls = getIntent().getStringArrayListExtra("img");

        for (String imgUrl : imageUrls) {
            imageViews.add(new ImageView(this));
        }
        pagerAdapter = new PreviewBigPicAdapter(this);
        pagerAdapter.setListener(this);
        pagerAdapter.setImageViews(imageViews);
        pagerAdapter.setImageUrls(imageUrls);
        // The adapter is attached before the indicator is bound and before the current item is
        // set, so both see the full page count.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 长按保存图片
     *
     * @param pair0 position
     */
    @Override
    public void onPair(int pair0, int pair1) {
        showLoading();
        // pair0 is the page index into imageUrls, and pair1 is ignored. The loading dialog is
        // shown before the download starts.
        ImageUtils.downloadImageAsync(imageUrls.get(pair0), new FriendCirclePicSaveCallback(this));
    }

}
