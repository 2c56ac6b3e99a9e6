/*
 * Passes a checkout message reply from HttpClieny to the cart's CheckoutCallback.
 */
package com.welridex.alliance.fragment;

import android.text.TextUtils;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MsgModel;
import com.welridex.alliance.util.ToastUtils;

class MsgCallBack extends HttpClieny.CallBack {
    MsgCallBack(ShopFragmentMyShopCart2 cart) {
        this.cart = cart;
    }

    @Override
    public void OnResult(Object result) {
        handleMsgResult((MsgModel) result);
    }

    public void handleMsgResult(MsgModel response) {
        // Nothing happens when cart.callback is null, even for a failed reply. With a callback
        // set, success with non-empty data calls onCheckout, a failed or empty reply toasts its
        // message, and a null response is ignored.
        if (cart.callback != null)
            if (response != null && response.isSuccess()
                    && !TextUtils.isEmpty(response.getData())) {
                cart.callback.onCheckout(response.getData());
            } else if (response != null) {
                ToastUtils.showToast(MyApplication.getInstance(), response.getMessage());
            }
    }
    final ShopFragmentMyShopCart2 cart;
}
