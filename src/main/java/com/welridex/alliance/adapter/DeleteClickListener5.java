package com.welridex.alliance.adapter;

import android.view.View;

/**
 * Deletes the photo at the position captured when the tile was bound.
 */
class DeleteClickListener5 implements View.OnClickListener {
	final PhotoGridAdapter3 adapter;

	final int position;

	DeleteClickListener5 (PhotoGridAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.deleteItemAt(this.position);
	}
}
