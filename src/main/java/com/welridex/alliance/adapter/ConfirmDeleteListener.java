/*
 * Handles the delete dialog's positive button by passing the row position, captured when the
 * dialog was built, to the adapter's send.
 */
package com.welridex.alliance.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	
	final MyTopicAdapter adapter;
	final int position;
	
	ConfirmDeleteListener(MyTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.send(position);
	}
	
}
