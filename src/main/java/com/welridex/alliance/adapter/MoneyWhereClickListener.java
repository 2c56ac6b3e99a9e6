/*
 * Opens MoneyWhereActivity for one order, putting it in the "order" extra of the adapter's shared
 * Intent, which still holds any extras that earlier clicks put on it.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.activity.MoneyWhereActivity;
import com.welridex.alliance.entity.OkOrder;

class MoneyWhereClickListener implements OnClickListener{
	final RefundOrderAdapter adapter;
	final OkOrder order;
	MoneyWhereClickListener(RefundOrderAdapter adapter, OkOrder order){
		this.adapter = adapter;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		adapter.intent.setClass(adapter.context, MoneyWhereActivity.class);
		adapter.intent.putExtra("order", order);
		adapter.context.startActivity(adapter.intent);
	}
}
