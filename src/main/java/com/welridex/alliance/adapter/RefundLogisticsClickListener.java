/*
 * Handler of the fill-in-logistics button: it opens LogisticsActivity with the order in the
 * "order" extra, reusing the adapter's shared Intent.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.activity.LogisticsActivity;
import com.welridex.alliance.entity.OkOrder;

class RefundLogisticsClickListener implements OnClickListener {
	final RefundOrderAdapter adapter;
	final OkOrder order;
	RefundLogisticsClickListener(RefundOrderAdapter adapter, OkOrder order){
		this.adapter = adapter;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		adapter.intent.setClass(adapter.context, LogisticsActivity.class);
		adapter.intent.putExtra("order", order);
		adapter.context.startActivity(adapter.intent);
	}

}
