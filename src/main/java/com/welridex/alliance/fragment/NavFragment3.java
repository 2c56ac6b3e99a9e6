/*
 * Shows a three-page guide with one image per page, a row of dots that follows the selected page,
 * and a button handled by ReservationClickListener. GuidePagerAdapter creates the page views up
 * front but decodes each image only when its page is attached, and recycles the bitmap when the
 * page is removed, so only the pages the pager keeps hold bitmaps. onStop clears the image id
 * array and onStart restores it.
 */
package com.welridex.alliance.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welridex.alliance.R;
import com.welridex.alliance.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class NavFragment3 extends BaseFragment {

	private ViewPager viewPager;

	private LinearLayout circleLayout;

	private Button enterButton;

	private Bitmap currentBitmap;

	/**
	 * Must equal guideImages.length; it sizes the adapter, the dots and the loop in
	 * onPageSelected.
	 */
	private int pageCount = 3;

	/**
	 * Drawable ids by page index, read in instantiateItem.
	 */
	private int[] guideImages = { R.drawable.com02_1_content_img01,
			R.drawable.com02_1_content_img02, R.drawable.com02_1_content_img03 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_nav3, null);
		initViews(v);
		return v;
	}

	private void initViews(View layout) {
		viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
		circleLayout = (LinearLayout) layout.findViewById(R.id.ly_circle);
		enterButton = (Button) layout.findViewById(R.id.button_jinru);
		enterButton.setOnClickListener(new ReservationClickListener(this));
		viewPager.setAdapter(new GuidePagerAdapter(getActivity(), pageCount));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		addIndicators();
	}

	/**
	 * Each dot gets 10 pixels of right padding; the first is highlighted to match page 0.
	 */
	private void addIndicators() {
		for (int i = 0; i < pageCount; i++) {
			ImageView iv = new ImageView(getActivity());
			if (i == pageCount - 1) {
				iv.setPadding(0, 0, 10, 0);
			} else {
				iv.setPadding(0, 0, 10, 0);
			}
			if (i == 0) {
				iv.setImageResource(R.drawable.mallmod01_1_content_addicon_h);
			} else {
				iv.setImageResource(R.drawable.mallmod01_1_content_addicon_n);
			}
			circleLayout.addView(iv);
		}
	}

	/** 适配器 */
	class GuidePagerAdapter extends PagerAdapter {
		private Context ctx;
		private List<View> pageViews;

		/**
		 * Creates empty FIT_XY image views up front; instantiateItem fills in their images.
		 */
		public GuidePagerAdapter(Context ctx, int countSize) {
			super();
			this.ctx = ctx;
			pageViews = new ArrayList<View>();
			for (int i = 0; i < countSize; i++) {
				ImageView iv = new ImageView(ctx);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				pageViews.add(iv);
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// After detaching, the page's bitmap is released: the drawable is cleared before
			// recycle so the view never draws a recycled bitmap. A drawable that is not a
			// BitmapDrawable is only cleared.
			container.removeView(pageViews.get(position));
			ImageView pageView = (ImageView) pageViews.get(position);
			Drawable drawable = pageView.getDrawable();
			Bitmap pageBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
			pageView.setImageDrawable(null);
			if (pageBitmap != null && !pageBitmap.isRecycled()) {
				pageBitmap.recycle();
			}
			System.gc();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView root = (ImageView) pageViews.get(position);
			container.addView(root);
			// Decodes the page's image afresh each time the page is attached, since destroyItem
			// recycled the earlier one; currentBitmap tracks the latest decode.
			currentBitmap = BitmapUtil.readBitmap(ctx, guideImages[position]);
			root.setImageBitmap(currentBitmap);
			return root;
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

	@Override
	public void onStart() {
		super.onStart();
		// Rebuilds the ids cleared by onStop, with the same three drawables in the same order.
		if (guideImages == null) {
			guideImages = new int[] { R.drawable.com02_1_content_img01,
					R.drawable.com02_1_content_img02, R.drawable.com02_1_content_img03 };
		}
	}

	@Override
	public void onStop() {
		guideImages = null;
		if (currentBitmap != null && currentBitmap.isRecycled()) {
			currentBitmap.recycle();
		}
		System.gc();
		super.onStop();
	}

	/** 监听器 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Highlights the dot at the selected index and resets the rest; dots and pages share
		 * indices 0 to 2.
		 */
		@Override
		public void onPageSelected(int position) {
			ImageView iv = (ImageView) circleLayout.getChildAt(position);
			for (int i = 0; i < pageCount; i++) {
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

}
