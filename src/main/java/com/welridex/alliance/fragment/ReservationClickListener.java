/*
 * Click handler that only shows a coming-soon toast; no reservation request is made.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.util.ToastHelper;

class ReservationClickListener implements View.OnClickListener {

	final NavFragment3 fragment;

	ReservationClickListener(NavFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ToastHelper.show(fragment.getActivity(), "敬请期待");
	}
}
