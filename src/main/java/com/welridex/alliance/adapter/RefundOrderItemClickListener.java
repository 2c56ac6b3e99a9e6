/*
 * Item-click handler for the nested line-item list of a refund row: tapping any line opens
 * ReturnProductInfoActivity with the whole order at the outer row position, and the tapped line's
 * own position is ignored.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welridex.alliance.activity.ReturnProductInfoActivity;

import java.io.Serializable;

class RefundOrderItemClickListener implements OnItemClickListener {
	final RefundOrderAdapter adapter;
	final int position;
	RefundOrderItemClickListener(RefundOrderAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.intent.setClass(adapter.context, ReturnProductInfoActivity.class);
		// The cast to Serializable selects that putExtra overload, so OkOrder must implement
		// Serializable or the cast throws.
		adapter.intent.putExtra("order", (Serializable) adapter.orders.get(this.position));
		adapter.context.startActivity(adapter.intent);
	}
}
