/*
 * Opens product details when a recommended item in the cart fragment's grid is tapped.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.entity.TimeLimitShop;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    CartItemClickListener(ShopFragmentMyShopCart2 cart) {
        this.cart = cart;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The fragment's shared intent is reused. The tapped TimeLimitShop goes in under "entity"
        // and replaces any earlier value, and other extras already on the intent travel along as
        // well.
        TimeLimitShop item = (TimeLimitShop) cart.gridAdapter.getItem(position);
        cart.intent.setClass(cart.getActivity(), ProductListDetailsActivity.class);
        cart.intent.putExtra("entity", item);
        cart.startActivity(cart.intent);
    }
    final ShopFragmentMyShopCart2 cart;
}
