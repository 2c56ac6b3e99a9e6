/*
 * Dialog-button listener that asks ShopFragment2 to delete the cart row at the position fixed when
 * the listener was created. It makes no dismiss call itself.
 */
package com.welridex.alliance.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    DeleteConfirmListener(ShopFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	fragment.deleteCartItem(position);
    }
    final ShopFragment2 fragment;
    final int position;
}
