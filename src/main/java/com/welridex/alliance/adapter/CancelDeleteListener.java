/*
 * Handles the delete dialog's negative button by doing nothing; the button itself closes the
 * dialog.
 */
package com.welridex.alliance.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	
	final MyTopicAdapter adapter;
	
	CancelDeleteListener(MyTopicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
