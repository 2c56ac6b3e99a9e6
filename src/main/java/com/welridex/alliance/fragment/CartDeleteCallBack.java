/*
 * Handles the server reply to a cart-row delete for ShopFragmentMyShopCart2. onSuccess hands the
 * body to parseCartDeleteResponse, which parses it as a Result. On success it removes the captured
 * row, refreshes the total and summary, and switches to the empty view with recommendations once
 * the list is empty. Network failures and parse errors each end in a toast.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Removes one row in ShopFragmentMyShopCart2 after the server confirms the delete. The row at the
 * position is captured when the delete was requested.
 */
class CartDeleteCallBack extends AjaxCallBack {
    CartDeleteCallBack(ShopFragmentMyShopCart2 cart,
            int position) {
        this.cart = cart;
        this.position = position;
        // An out-of-range position leaves item null. For example, position 5 in a 3-row list
        // captures nothing, so a later remove looks for a null entry instead of failing here.
        item = position >= 0 && position < cart.cartAdapter.getCarts().size()
                ? cart.cartAdapter.getCarts().get(position) : null;
    }

    @Override
    public void onSuccess(Object result) {
        parseCartDeleteResponse((String) result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // After the superclass handles the failure, a network-error toast asks the user to retry.
        ToastUtils.showToast(MyApplication.getInstance(), "网络异常，请重试！");
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void parseCartDeleteResponse(String response) {
        super.onSuccess(response);
        try {
            Result result = (Result) ResponseParser.fromJson(response,
                    new CartDeleteTypeToken(this).getType());

            if (result.isSuccess()) {
                // This guards only against an empty adapter. The captured row is removed only if
                // it is still in the list when the reply arrives.
                if (cart.cartAdapter.getCount() >= 1) {
                    // Because item is typed Object, this call binds to List.remove(Object), which
                    // removes the first equal element; a value is never treated as an index.
                    cart.cartAdapter.getCarts().remove(item);
                    cart.cartAdapter.notifyDataSetChanged();
                    cart.refreshTotal();
                    cart.updateSummary(false);
                    ToastHelper.show(cart.context, result.getMessage());
                    // Emptying the list shows the no-data layout, puts the summary in its empty
                    // state and asks for recommended products to fill the page.
                    if (cart.cartAdapter.getCarts().size() == 0) {
                        cart.noDataLayout.setVisibility(View.VISIBLE);
                        cart.updateSummary(true);
                        cart.loadRecommended("60");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in parsing or in updating the views ends here with a data-format
            // toast, including a null result.
            e.printStackTrace();
            ToastUtils.showToast(MyApplication.getInstance(), "数据格式异常");
        }
    }
    final ShopFragmentMyShopCart2 cart;
    final int position;
    final Object item;
}
