/*
 * Handles the server reply to an add-to-collection request sent by
 * TimeLimitShopAdapter5.addCollection. The body is parsed into a Result through
 * CollectResultTypeToken, and a toast in the adapter's context reports success or failure. A
 * transport error shows the error text itself.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

/**
 * Toasts the outcome of the collect request. A parse failure shows 收藏失败.
 */
@SuppressWarnings("rawtypes")
class CollectCallback implements VolleyUtils.ResponseCallback {
    final TimeLimitShopAdapter5 adapter;

    CollectCallback(TimeLimitShopAdapter5 adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResopnse(String response) {
        try {
            // Any exception lands in the catch below, so a malformed reply gets the same failure
            // toast as an unsuccessful Result. That includes a parser error, and a null result
            // failing on isSuccess.
            Result result = ResponseParser.fromJson(response, new CollectResultTypeToken(this).getType());
            if (result.isSuccess()) {
                ToastUtils.showToast(adapter.context, "收藏成功");
            }
            else {
                ToastUtils.showToast(adapter.context, "收藏失败");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(adapter.context, "收藏失败");
        }
    }

    @Override
    public void onErrorResponse(String error) {
        ToastUtils.showToast(adapter.context, error);
    }
}
