/*
 * Runs an image banner made of a ViewPager with one ImageView per ad, a row of dot indicators, and
 * a Handler task that moves to the next page every 3000 ms and wraps to the first. The ads come
 * either from a "data" argument read when the view is first created or from setAds. setAds
 * rebuilds the adapter, adds indicators and restarts the timer. currentIndex is shared by the
 * timer and the page listener, so a manual swipe changes where the timer goes next. onDestroy
 * removes the pending task.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeAdFragment extends BaseFragment {

    ViewPager viewPager;
    Handler handler;
    /**
     * Holds the number of ads; it starts at 1 until setAds replaces it.
     */
    int count = 1;
    int currentIndex = 0;
    LinearLayout indicatorLayout;
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps at the last page: with count 3, index 2 goes back to 0, and any lower index
            // steps up by one.
            if (currentIndex >= count - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
            viewPager.setCurrentItem(currentIndex);
            // The task posts itself again, so it repeats every 3000 ms until its callbacks are
            // removed.
            handler.postDelayed(autoScrollTask, 3000);
        }
    };
    List<AdImg> ads = new ArrayList<>();
    private int screenWidth;
    private int screenHeight;
    private View rootView;
    private int bannerHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept, and later calls return it unchanged, so the
        // arguments are read only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_ad, null);
            initViews(rootView);
            readArguments();
        }
        return rootView;
    }


    private void initViews(View rootView) {
        handler = new Handler();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ly_circle);

        indicatorLayout.setVisibility(View.VISIBLE);

        screenWidth = ScreenUtils.getScreenHeight(getActivity());
        screenHeight = ScreenUtils.getScreenWidth(getActivity());
        // The banner height is screenHeight divided by 1.94 and truncated, e.g. 1080 / 1.94 ≈
        // 556.7 gives 556 px.
        bannerHeight = (int) (screenHeight / 1.94);
        viewPager.setMinimumHeight(bannerHeight);
        viewPager.getLayoutParams().height = bannerHeight;
    }


    private void readArguments() {
        Bundle args = this.getArguments();
        // Only a "data" list that is present and non-empty is used. Otherwise no adapter is set
        // and the timer does not start.
        if (args != null && args.containsKey("data")) {
            List<AdImg> banners = (List<AdImg>) args.getSerializable("data");
            if (banners != null && banners.size() > 0) {
                setAds(banners);
            }
        }
    }

    public void setAds(List<AdImg> banners) {
        // The list reference is replaced, so the adapter reads ads from the list that was passed
        // in.
        ads = banners;

        count = ads.size();
        viewPager.setAdapter(new BannerPagerAdapter(getActivity(), count));
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());

        addIndicators();

        // Removing pending callbacks first stops a second call from starting a second timer chain.
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
        handler.postDelayed(autoScrollTask, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    private void addIndicators() {
        for (int i = 0; i < count; i++) {
            ImageView imgView = new ImageView(getActivity());

            if (i == count - 1) {
                imgView.setPadding(0, 0, 5, 0);
            } else {
                imgView.setPadding(0, 0, 5, 0);
            }
            // The first dot starts highlighted to match page 0.
            if (i == 0) {
                imgView.setImageResource(R.drawable.mallmod01_1_content_addicon_h);
            } else {
                imgView.setImageResource(R.drawable.mallmod01_1_content_addicon_n);
            }
            indicatorLayout.addView(imgView);
        }
    }


    /**
     * Builds every page view up front, one per ad, and hands back the same ImageView each time a
     * position is instantiated. isViewFromObject compares by identity because instantiateItem
     * returns that view itself.
     */
    class BannerPagerAdapter extends PagerAdapter {
        final HomeAdFragment fragment = HomeAdFragment.this;
        Context context;
        private List<View> pageViews = new ArrayList<View>();

        public BannerPagerAdapter(Context context, int count) {
            this.context = context;
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                pageViews.add(imageView);

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only detaches the view from the pager; it stays in pageViews so it can be added
            // again.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView imageView = (ImageView) pageViews.get(position);
            imageView.setMinimumHeight(bannerHeight);
            container.addView(imageView);
            final AdImg ad = ads.get(position);
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The image is loaded from the ad's code value each time its page is instantiated.
            imageLoader.display(ad.getCode_value(), imageView);
            imageView.setOnClickListener(new HomeAdClickListener(this, ad));

            return imageView;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Syncing currentIndex here makes the next timer step continue from the page the user
            // swiped to.
            currentIndex = pos;
            ImageView selectedIndicator = (ImageView) indicatorLayout.getChildAt(pos);
            // Every dot is reset: the selected one gets the highlighted image and all the others
            // get the normal one.
            for (int i = 0; i < count; i++) {
                if (i == pos) {
                    ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.mallmod01_1_content_addicon_h);
                } else {
                    ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.mallmod01_1_content_addicon_n);
                }
            }
        }

    }
}
