/*
 * Loads the recommended TimeLimitShop list into the cart fragment's grid. onSuccess routes the
 * body to parseCartTimeLimitResponse, which parses it into a Result of TimeLimitShop items and
 * hands the data to gridAdapter when the result reports success. The start, loading and failure
 * callbacks only delegate to AjaxCallBack.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CartTimeLimitCallBack extends AjaxCallBack {
    CartTimeLimitCallBack(ShopFragmentMyShopCart2 cart) {
        this.cart = cart;
    }

    @Override
    public void onSuccess(Object result) {
        parseCartTimeLimitResponse((String) result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onLoading(long counts, long currents) {
        super.onLoading(counts, currents);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void parseCartTimeLimitResponse(String response) {
        super.onSuccess(response);
        try {
            Result<List<TimeLimitShop>> result = (Result<List<TimeLimitShop>>) ResponseParser
                    .fromJson(response,
                            new CartTimeLimitTypeToken(this).getType());

            // An unsuccessful result leaves the grid as it was; only a parse or cast exception
            // produces the data-format toast.
            if (result.isSuccess())
                cart.gridAdapter.setShops(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(MyApplication.getInstance(), "数据格式异常");
        }
    }
    final ShopFragmentMyShopCart2 cart;
}
