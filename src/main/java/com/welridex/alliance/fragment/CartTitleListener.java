/*
 * Receives the checkout total through ShopFragmentMyShopCart2.CheckoutCallback and sets the host
 * activity's title text in response.
 */
package com.welridex.alliance.fragment;

class CartTitleListener implements ShopFragmentMyShopCart2.CheckoutCallback {
	CartTitleListener(ShopFragmentMyShopCart2 cart) {
		this.cart = cart;
	}

	@Override
	public void onCheckout(String total) {
		if ("0".equals(total)) {
			this.cart.activity.titleText.setText("购物车");
		} else {
			this.cart.activity.titleText.setText("购物车");
		}
	}
	final ShopFragmentMyShopCart2 cart;
}
