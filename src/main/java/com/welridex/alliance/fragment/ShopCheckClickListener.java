/*
 * Handles the select-all checkbox in the cart. Checking it selects every item and shows the
 * adapter's total; unchecking clears all selections and shows 0.0.
 */
package com.welridex.alliance.fragment;

import android.view.View;

class ShopCheckClickListener implements View.OnClickListener {

	final ShopFragment2 shopFragment2;

	ShopCheckClickListener(ShopFragment2 shopFragment2) {
		this.shopFragment2 = shopFragment2;
	}

	@Override
	public void onClick(View v) {
		if (shopFragment2.checkAll.isChecked()) {
			java.lang.String totalMoney = shopFragment2.cartAdapter.checkAllAndGetTotal();
			shopFragment2.totalView.setText(totalMoney);
		} else {
			shopFragment2.cartAdapter.setAllChecked(false);
			shopFragment2.totalView.setText("0.0");
		}
		// The settle button is refreshed after either branch.
		shopFragment2.updateSettleButton(false);
	}
}
