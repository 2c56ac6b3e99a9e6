/*
 * Click listener on the product details screen that finishes the activity and then hides the soft
 * keyboard, using the clicked view's window token.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseKeyboardClickListener implements View.OnClickListener {
	
	
	final ProductListDetailsActivity activity;
	
	CloseKeyboardClickListener(ProductListDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		//需要隐藏键盘
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
