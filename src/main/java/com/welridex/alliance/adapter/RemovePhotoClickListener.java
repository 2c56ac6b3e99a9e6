/*
 * Removes the photo at the position captured when the cell was bound from the adapter's shared
 * list, then redraws the grid.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class RemovePhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter2 adapter;
    final int position;

    RemovePhotoClickListener(PhotoGridAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.photos.remove(position);
        adapter.notifyDataSetChanged();
    }
}
