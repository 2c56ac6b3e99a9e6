/*
 * Flags an evaluation row's order item as being edited as soon as a finger goes down on its
 * comment field.
 */
package com.welridex.alliance.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.welridex.alliance.entity.Order_item;

class EditTouchListener implements View.OnTouchListener {
	final EvaluateAdapter adapter;
	final Order_item orderItem;

	EditTouchListener(EvaluateAdapter evaluateAdapter, Order_item item) {
		this.adapter = evaluateAdapter;
		this.orderItem = item;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			orderItem.setEdit(true);
		}
		// Returning false leaves the touch unconsumed, so the field still takes focus and places
		// the cursor.
		return false;
	}
}
