/*
 * Click listener that dismisses the AlertDialog it was built with when the view is tapped, leaving
 * the cart list in ShopFragmentMyShopCart2 unchanged.
 */
package com.welridex.alliance.fragment;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(ShopFragmentMyShopCart2 cart,
            AlertDialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    final ShopFragmentMyShopCart2 cart;
    final AlertDialog dialog;
}
