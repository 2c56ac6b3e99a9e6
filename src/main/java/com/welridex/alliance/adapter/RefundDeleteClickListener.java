/*
 * Delete-button handler of a refund-order row: it opens the adapter's confirmation dialog for the
 * captured position and order rather than deleting at once.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.welridex.alliance.entity.OkOrder;

class RefundDeleteClickListener implements OnClickListener{
	final RefundOrderAdapter adapter;
	final int position;
	final OkOrder order;
	RefundDeleteClickListener(RefundOrderAdapter adapter, int position, OkOrder order){
		this.adapter = adapter;
		this.position = position;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		adapter.showDeleteDialog(position, order);
	}
}
