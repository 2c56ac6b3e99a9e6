/*
 * Removes the photo at the position captured when its grid cell was bound, then redraws the grid;
 * getView creates a new listener on each bind.
 */
package com.welridex.alliance.adapter;

import android.view.View;

/**
 * 删除事件侦听器
 * 
 */
class PhotoDeleteListener implements View.OnClickListener
{

	final PhotoGridAdapter adapter;

	final int position;

	PhotoDeleteListener(PhotoGridAdapter adapter, int position)
	{
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.photos.remove(position);
		adapter.notifyDataSetChanged();
	}

}
