/*
 * Forwards a tap on a user row's communication area to the adapter's callback as onPair(position,
 * 1), and does nothing when no callback is set.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class CommunicationClickListener implements View.OnClickListener {
	final UserListAdapter adapter;

	final int position;

	CommunicationClickListener (UserListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != this.adapter.listener) {
			this.adapter.listener.onPair(this.position, 1);
		}
	}
}
