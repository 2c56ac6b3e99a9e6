/*
 * Click handler that closes the Activity hosting TixianFragment by calling finish() on it.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final TixianFragment host;

	FinishClickListener(TixianFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.getActivity().finish();
	}
}
