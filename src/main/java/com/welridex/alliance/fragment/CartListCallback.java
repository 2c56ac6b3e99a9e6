/*
 * Applies the cart list reply to ShopFragmentMyShopCart2, where refreshType picks between a first
 * load and an append. A successful reply with data replaces the rows when refreshType is 0 and
 * appends them for any other value. A reply without data either steps page back on an append, or
 * clears the list and shows the empty view with recommendations. Every path, including rejection,
 * stops the swipe-refresh spinner.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.util.List;

class CartListCallback implements StringResultCallback {
    CartListCallback(ShopFragmentMyShopCart2 cart) {
        this.cart = cart;
    }

    @Override
    public void onAccepted(String accepted) {
        try {
            Result<List<ShopCartModel>> result = (Result<List<ShopCartModel>>) ResponseParser.fromJson(
                    accepted, new CartListTypeToken(this).getType());

            if ((result.isSuccess()) && result.getData() != null) {
                if (cart.refreshType == 0) {
                    cart.cartAdapter.setCarts(result.getData());
                } else {
                    cart.cartAdapter.addCarts(result.getData());
                }
                cart.noDataLayout.setVisibility(View.GONE);
                cart.updateSummary(false);
            } else {
                // Only refreshType 1 counts as an append here. A failed append decrements page (3
                // becomes 2) and keeps the shown rows, while any other value is treated as a first
                // load.
                if (cart.refreshType == 1) {
                    cart.page -= 1;
                } else {
                    cart.cartAdapter.setCarts(result.getData());
                    cart.noDataLayout.setVisibility(View.VISIBLE);
                    cart.updateSummary(true);
                    cart.loadRecommended("60");

                }
            }
            cart.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            cart.swipeRefresh.setRefreshing(false);
            ToastUtils.showToast(cart.context,
                    cart.context.getResources().getString(R.string.error));
            e.printStackTrace();
            if (cart.refreshType == 1) {
                cart.page -= 1;
            }
        } finally {
            // The finally block stops the spinner even when the error toast itself throws.
            cart.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRejected(String rejected) {
        // The placeholder is shown only when a first load is rejected; a failed append keeps the
        // rows shown.
        if (cart.refreshType != 1) {
            cart.noDataLayout.setVisibility(View.VISIBLE);
            cart.updateSummary(true);
        }
        ToastUtils.showToast(cart.context,
                cart.context.getResources().getString(R.string.error));
        cart.swipeRefresh.setRefreshing(false);
        // A rejected append steps page back by one, the same decrement onAccepted makes.
        if (cart.refreshType == 1) {
            cart.page -= 1;
        }
    }
    final ShopFragmentMyShopCart2 cart;
}
