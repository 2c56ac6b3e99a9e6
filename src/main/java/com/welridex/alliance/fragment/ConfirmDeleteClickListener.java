/*
 * Confirm-button listener for the cart delete dialog: it asks ShopFragmentMyShopCart2 to delete
 * the row at the stored position, then dismisses the dialog.
 */
package com.welridex.alliance.fragment;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    ConfirmDeleteClickListener(ShopFragmentMyShopCart2 cart,
            int position, AlertDialog dialog) {
        this.cart = cart;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The delete uses the position captured when the listener was built, not the row's current
        // place.
        cart.deleteItem(position);
        dialog.dismiss();
    }
    final ShopFragmentMyShopCart2 cart;
    final int position;
    final AlertDialog dialog;
}
