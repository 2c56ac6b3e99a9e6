/*
 * Runs a swipeable media carousel: pages of images loaded from URLs, a video page that can be put
 * in front of them, and a row of indicator dots. The image URLs come from the "entity" argument
 * read in onAttach, and initViews builds the pager and loads one ImageView per URL through
 * MediaPagerAdapter. playVideo inserts the shared video view as page 0, rebuilds the pager, starts
 * playback and adds one more dot, while PageChangeListener keeps the highlighted dot on the
 * selected page. onPause and onResume carry the playback position across pauses.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.SpokesmanDetailsBean;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.CarouselViewPager;
import com.welridex.alliance.view.CustomVideoView;
import com.welridex.alliance.view.MyBfPlayerWithDanmu;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 播放页，幻灯片页
 */
@SuppressLint("ValidFragment")
public class NavFragment2 extends BaseFragment {

	private CarouselViewPager carouselPager;

	private LinearLayout circleLayout;

	private LinearLayout courseLayout;

	private TimeLimitShop shop;

	private MediaPagerAdapter pagerAdapter;

	String[] imageUrls;

	private int currentPage = 0;

	private Context hostContext;

	/** 播放控件 */
	private CustomVideoView videoView;

	MyBfPlayerWithDanmu player;

	int pageCount;

	/**
	 * Playback position saved by onPause; 0 means there is nothing to restore.
	 */
	private int savedPosition = 0;

	/** 全屏播放监听器 */
	private MyBfPlayerWithDanmu.OnScreenChange screenChangeListener;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_nav2, null);
		initViews(layout);

		return layout;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void playVideo(SpokesmanDetailsBean spokesmanBean) {
		// Returns when the host activity is destroyed or the fragment has no context, since the
		// steps below need both.
		if (getActivity() != null && getActivity().isDestroyed()) {
			return;
		}
        
		if (getContext()==null) { 	return;}
		// 播放视频

		String path = spokesmanBean.getVedioList().get(0).getUrl();
		// Only the first entry of the video list is used. Paths longer than 31 characters are
		// rewritten onto the video host by dropping the first 31 characters and appending ".mp4",
		// so a 40-character path keeps its last 9; shorter paths play as given.
		if (path.length() > 31) {
			String url = "http://video.service.example/"
					+ path.substring(31, path.length()) + ".mp4";
			path = url;
		}

		/**
		 * 初始化播放视频
		 */
		if (videoView == null) {
			// Created once and reused by later calls, so addVideoView only moves it back to index
			// 0.
			videoView = new CustomVideoView(getContext());
		}

		/** 适配器 */
		pagerAdapter.addVideoView(videoView);
		// The adapter is detached and re-attached so the pager rebuilds every page; by default a
		// PagerAdapter keeps pages already shown, so notifyDataSetChanged alone would not move the
		// video to the front.
		carouselPager.setCurrentItem(0);
		carouselPager.removeAllPageViews();
		carouselPager.setAdapter(null);
		carouselPager.setAdapter(pagerAdapter);
		carouselPager.setOnTouchListener(new NavTouchListener(this));
		/** 播放视频 */
		if (videoView != null) {

			// A new media controller is attached on each call, then the URI is set and playback
			// starts.
			videoView.setMediaController(new NavMediaController(this,
					getContext()));
			// 通过Uri打开视频
			Uri uri = Uri.parse(path);
			videoView.setVideoURI(uri);
			videoView.start();

		}
		Log.d("MM  ------", path + "\n"
				+ spokesmanBean.getVedioList().get(0).getUrl());

		ConnectivityManager connMgr = (ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		connMgr.getActiveNetworkInfo();
		// 点亮点
		buildIndicators(true);

	}

	/**
	 * Rebuilds the dots for the images alone, dropping the extra dot added for the video.
	 */
	public void restoreIndicators() {
		buildIndicators(false);
	}

	public void setScreenChangeListener(MyBfPlayerWithDanmu.OnScreenChange screenChangeListener) {
		this.screenChangeListener = screenChangeListener;
	}

	@Override
	public void onAttach(Activity activity) {
		this.hostContext = activity;
		Bundle data = this.getArguments();
		if (data != null) {
			// A missing entity or one without images gives an empty array; with no arguments
			// bundle at all imageUrls stays null.
			shop = (TimeLimitShop) data.getSerializable("entity");
			imageUrls = shop != null && shop.getImgs() != null ? shop.getImgs()
					.split(";") : new String[0];

		}
		super.onAttach(activity);
	}

	/**
	 * The pager keeps every image page alive offscreen. Any exception, including the one a null
	 * array causes, is printed and ignored.
	 */
	public void setImageUrls(String[] imageUrls) {
		try {
			this.imageUrls = imageUrls;
			carouselPager.setOffscreenPageLimit(imageUrls.length);
			pagerAdapter.loadImages(imageUrls.length);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews(View layout) {
		this.courseLayout = (LinearLayout) layout
				.findViewById(R.id.course_main_linearlayout);
		carouselPager = (CarouselViewPager) layout
				.findViewById(R.id.viewPager);
		circleLayout = (LinearLayout) layout.findViewById(R.id.ly_circle);// 指示器
		pagerAdapter = new MediaPagerAdapter();
		carouselPager.setAdapter(pagerAdapter);
		carouselPager.setOnPageChangeListener(new PageChangeListener());// 滑动监听
		// onAttach has run by now, so imageUrls already holds the argument's URLs.
		setImageUrls(imageUrls);

	}

	/**
	 * The dot count is the image count, plus one when a video leads: three images and a video give
	 * four dots. The first dot is highlighted, matching playVideo's reset to page 0.
	 */
	private void buildIndicators(boolean withVideo) {
		circleLayout.removeAllViews();
		int count = withVideo ? imageUrls.length + 1 : imageUrls.length;
		for (int i = 0; i < count; i++) {
			ImageView indicator = new ImageView(hostContext);
			indicator.setPadding(0, 0, 5, 0);
			if (i == 0) {
				indicator.setImageResource(R.drawable.mallmod01_1_content_addicon_h);
			} else {
				indicator.setImageResource(R.drawable.mallmod01_1_content_addicon_n);
			}
			circleLayout.addView(indicator);
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (courseLayout != null) {
				courseLayout.invalidate();
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Dots match pages by index, so with a video in front, dot 0 stands for the video and
			// image i uses dot i+1.
			currentPage = position;
			int count = circleLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				if (i == position) {
					((ImageView) circleLayout.getChildAt(i))
							.setImageResource(R.drawable.mallmod01_1_content_addicon_h);
				} else {
					((ImageView) circleLayout.getChildAt(i))
							.setImageResource(R.drawable.mallmod01_1_content_addicon_n);
				}
			}
		}
	}

	class MediaPagerAdapter extends PagerAdapter {
		final NavFragment2 fragment = NavFragment2.this;
		private List<View> views;

		public MediaPagerAdapter() {
			super();
			views = new ArrayList<View>();

		}

		/**
		 * Removing first keeps the video in the list at most once when playVideo runs again.
		 */
		public void addVideoView(View videoView) {

			views.remove(videoView);
			views.add(0, videoView);
			notifyDataSetChanged();

		}

		/**
		 * @desc 加载图片
		 */
		public void loadImages(int size) {
			// Clearing also drops a video page, so a later playVideo must put it back. size must
			// not exceed imageUrls.length.
			views.clear();
			for (int i = 0; i < size; i++) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().display(imageUrls[i], imageView);
				views.add(imageView);
			}
			notifyDataSetChanged();

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Page views are built ahead and reused, so this only attaches them.
			View itemView = views.get(position);
			if (itemView instanceof CustomVideoView) {
				// 如果是视频直接添加
				container.addView(itemView);
			}

			else {
				// 如果是图片，则按位置设置点击监听
				ImageView imageView = (ImageView) itemView;
				// An image may still be attached from before, and adding a view that already has a
				// parent throws, so it is added only when detached.
				if (imageView.getParent()==null) {
					container.addView(imageView);
				}
				// Once a video view exists, the page position is shifted back by one to give the
				// image index: page 2 becomes image 1.
				position = videoView == null ? position : position - 1;
				imageView.setOnClickListener(new PageClickListener(this,
						position));
			}

			return itemView;

		}

		@Override
		public int getCount() {
			return views == null ? 0 : views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the match.
			return view == object;
		}

	}

	@Override
	public void onStart() {
		// Schedules NavStartRunnable 100 ms later on the handler of the thread running onStart.
		new Handler().postDelayed(new NavStartRunnable(this), 100);

		super.onStart();
	}

	@Override
	public void onPause() {

		super.onPause();
		// Only a playing video records its position; a paused one keeps the previous value.
		if (videoView != null && videoView.isPlaying()) {
			savedPosition = videoView.getCurrentPosition();
			videoView.pause();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Seeks back to the saved position but leaves playback paused.
		if (savedPosition != 0 && videoView != null) {
			videoView.seekTo(savedPosition);
			videoView.pause();

		}

	}

	@Override
	public void onDestroy() {

		if (player != null) {
			player.getPlayer().release();
		}
		if (videoView != null && videoView.isPlaying()) {

		}
		super.onDestroy();
	}

	/**
	 * Hiding the dots also stops swiping, so the pager stays on its page; showing them restores
	 * both.
	 */
	public void setIndicatorHidden(boolean hidden) {

		if (hidden) {
			circleLayout.setVisibility(View.GONE);
			carouselPager.setSliding(false);// 禁止滑动
		}

		else {
			circleLayout.setVisibility(View.VISIBLE);
			carouselPager.setSliding(true);// 允许滑动
		}

	}

}
