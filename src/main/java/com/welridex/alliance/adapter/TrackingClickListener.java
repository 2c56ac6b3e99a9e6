/*
 * Handler of the view-logistics button: it opens WebActivity1 with a title and a parcel-tracking
 * page URL built from the order's carrier short name and delivery number.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.entity.OkOrder;

class TrackingClickListener implements OnClickListener{
	final RefundOrderAdapter adapter;
	final OkOrder order;
	TrackingClickListener(RefundOrderAdapter adapter, OkOrder order){
		this.adapter = adapter;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		// Replaces the adapter's shared Intent, so this navigation carries no extras from earlier
		// clicks, and later clicks start from this Intent.
		adapter.intent = new Intent();
		adapter.intent.putExtra("title", "物流查询");
		adapter.intent.putExtra("url", "http://m.kuaidi100.com/index_all.html?type="
				+ order.getDelivery_shortname() + "&postid="
				+ order.getDelivery_no());
		adapter.intent.setClass(adapter.context, WebActivity1.class);
		adapter.context.startActivity(adapter.intent);
	}

}
