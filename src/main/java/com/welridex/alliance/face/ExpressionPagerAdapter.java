/*
 * Pages a fixed list of prebuilt views, attaching each one when needed and detaching it when
 * dropped, with the view itself as the page key.
 */
package com.welridex.alliance.face;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over the prebuilt emoji grid pages.
 */
public class ExpressionPagerAdapter extends PagerAdapter {

	private List<View> pageViews;

	public ExpressionPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in pageViews and is added again on the next
		// instantiateItem.
		container.removeView((View) object);
	}
}
