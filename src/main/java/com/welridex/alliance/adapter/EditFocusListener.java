/*
 * Keeps one text watcher on a row's comment field in the evaluation list only while that field has
 * focus, creating the watcher on the first focus gain and reusing it afterwards.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.LogUtil;

class EditFocusListener implements View.OnFocusChangeListener {
	final EvaluateAdapter adapter;
	final EditText contentEdit;
	final TextView sizeView;
	final Order_item orderItem;
	private ContentTextWatcher watcher;

	EditFocusListener(EvaluateAdapter evaluateAdapter, EditText contentEdit2, TextView textView, Order_item item) {
		this.adapter = evaluateAdapter;
		this.contentEdit = contentEdit2;
		this.sizeView = textView;
		this.orderItem = item;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		  LogUtil.logDebug("AAA--"+hasFocus);
		// A single ContentTextWatcher is attached while focused and removed when focus is lost.
		if (hasFocus) {
			if (watcher == null) {
				watcher = new ContentTextWatcher(this);
			}
			// Removing before adding keeps a repeated focus gain from registering the same watcher
			// twice, so each edit reaches it once.
			contentEdit.removeTextChangedListener(watcher);
			contentEdit.addTextChangedListener(watcher);
		} else if (watcher != null) {
			contentEdit.removeTextChangedListener(watcher);
		}
	}
}
