/*
 * Handles a tap on a row's delete label by asking the adapter for a confirmation dialog for the
 * position bound to that row.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	
	final MyTopicAdapter adapter;
	final int position;
	
	DeleteClickListener(MyTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showDeleteDialog(position);
	}
	
}
