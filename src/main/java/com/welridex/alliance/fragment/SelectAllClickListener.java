/*
 * Handles the cart's select-all checkbox by checking or clearing every row, then updating the
 * total and the summary.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    SelectAllClickListener(ShopFragmentMyShopCart2 cart) {
        this.cart = cart;
    }

    @Override
    public void onClick(View v) {
        // Checking checks every item and shows the whole cart's total.
        if (cart.allCheckBox.isChecked()) { //选中全部
            String total = cart.cartAdapter.checkAllAndGetTotal();
            cart.totalText.setText(total);
        } else {
            // Unchecking clears every row and resets the total text to "0.0"; updateSummary(false)
            // then runs after either branch.
            cart.cartAdapter.setAllChecked(false);
            cart.totalText.setText("0.0");
        }
        cart.updateSummary(false);
    }
    final ShopFragmentMyShopCart2 cart;
}
