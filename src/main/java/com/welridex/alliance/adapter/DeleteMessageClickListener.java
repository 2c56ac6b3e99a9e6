/*
 * Click handler bound to a system message row's delete view; it opens the adapter's confirmation
 * dialog for the row position captured when the row was bound.
 */
package com.welridex.alliance.adapter;

import android.view.View;

class DeleteMessageClickListener implements View.OnClickListener {
    final SystemMessageAdapter owner;
    final int position;

    DeleteMessageClickListener(SystemMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.showDeleteDialog(position);
    }
}
