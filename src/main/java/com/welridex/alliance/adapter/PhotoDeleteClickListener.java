/*
 * Deletes the photo at the position captured when the row was bound, through the adapter's
 * deleteItemAt.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoGridAdapter3 adapter;

	final int position;

	PhotoDeleteClickListener (PhotoGridAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.deleteItemAt(this.position);
	}
}
