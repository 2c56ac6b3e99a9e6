/*
 * Stores each star count chosen on a row's rating bar into that row's order item; EvaluateAdapter
 * reads it back on the next bind and shows five stars for 0.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.view.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingChangeListener {
	final EvaluateAdapter adapter;
	final Order_item orderItem;

	RatingChangeListener(EvaluateAdapter evaluateAdapter, Order_item item) {
		this.adapter = evaluateAdapter;
		this.orderItem = item;
	}

	@Override
	public void onRatingChange(int RatingCount) {
		orderItem.setRatingBarNum(RatingCount);
	}
}
