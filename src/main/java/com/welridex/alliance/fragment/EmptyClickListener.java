/*
 * Click listener for StartBusinessFragment whose onClick returns at once, so the view it is
 * attached to takes the click with no action.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	EmptyClickListener(StartBusinessFragment startBusinessFragment) {
		this.fragment = startBusinessFragment;
	}

	@Override
	public void onClick(View v) {
	}

	final StartBusinessFragment fragment;
}
