package com.welridex.alliance.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed review text on the order item and shows its length in the size view.
 */
class ContentTextWatcher implements TextWatcher {
	final EditFocusListener listener;

	ContentTextWatcher(EditFocusListener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		listener.orderItem.setContent(s.toString());
		listener.sizeView.setText("" + s.length());
	}
}
