/*
 * Applies the cart list reply to ShopFragment2, with loadMode choosing between a first load and an
 * append. A successful reply with data replaces the rows for loadMode 0 and appends them for any
 * other value. A reply without data either steps page back on an append, or clears the list and
 * asks for similar products. Both onAccepted and onRejected stop the refresh spinner and turn
 * pull-down back on.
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

class ShopListCallback implements StringResultCallback {
    ShopListCallback(ShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccepted(String accepted) {
        // Hiding the loading view first means it goes away even when parsing throws.
        fragment.hideLoading();
        try {
            Result<List<ShopCartModel>> result = (Result<List<ShopCartModel>>) ResponseParser.fromJson(accepted,
                    new ShopListTypeToken(this).getType());
            if (result.isSuccess() && result.getData() != null) {
                if (fragment.loadMode == 0) {
                    fragment.cartAdapter.setCarts(result.getData());
                } else {
                    fragment.cartAdapter.addCarts(result.getData());
                }

                fragment.noDataLayout.setVisibility(View.GONE);

            } else {
                // Only loadMode 1 counts as an append, so a failed append decrements page (2
                // becomes 1); any other value takes the first-load path.
                if (fragment.loadMode == 1) {
                    fragment.page -= 1;
                } else {
                    fragment.cartAdapter.setCarts(result.getData());
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.loadSimilarProducts("60");

                }
            }
            fragment.swipeRefresh.setRefreshing(false);
            fragment.swipeRefresh.setEnabled(true);
        } catch (Exception e) {
            fragment.swipeRefresh.setRefreshing(false);
            ToastUtils.showToast(fragment.context, fragment.context
                    .getResources().getString(R.string.error));
            e.printStackTrace();
            if (fragment.loadMode == 1) {
                fragment.page -= 1;
            }
        } finally {
            fragment.swipeRefresh.setRefreshing(false);
            // setCanDown(true) sits in finally, so it also runs on the exception path, whereas
            // setEnabled(true) above runs only when parsing completes.
            fragment.swipeRefresh.setCanDown(true);
        }
    }

    @Override
    public void onRejected(String rejected) {
        // The placeholder appears only when no rows are shown, but the settle button is set to its
        // empty state on every rejection.
        if (fragment.cartAdapter.getCount() == 0) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
        fragment.updateSettleButton(true);
        ToastUtils.showMessage(fragment.getActivity(), "网络异常，请重试！");
        fragment.swipeRefresh.setRefreshing(false);
        if (fragment.loadMode == 1) {
            fragment.page -= 1;
        }
        fragment.swipeRefresh.setEnabled(true);
        fragment.swipeRefresh.setCanDown(true);
        fragment.hideLoading();
    }
    final ShopFragment2 fragment;
}
