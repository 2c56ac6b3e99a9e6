/*
 * Receives the order-count reply from HttpHelper and casts it to a Result of OrderNumBean. On
 * success, it shows the user-order and customer-order counts in OrderActivity's two fragments.
 */
package com.welridex.alliance.activity;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.entity.Result;

class OrderNumCallback extends HttpHelper.HttpBeanCallBack<Result<OrderActivity.OrderNumBean>> {
    final OrderActivity activity;
    OrderNumCallback(OrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object result) {
        // The cast is unchecked, so a reply of another type fails here with ClassCastException.
        showOrderNum((Result<OrderActivity.OrderNumBean>) result);
    }

    public void showOrderNum(Result<OrderActivity.OrderNumBean> result) {
        if (result.isSuccess()) {
            activity.userOrderFragment.setDisplayText(result.getData().userOrdernum);
            activity.custOrderFragment.setDisplayText(result.getData().custOrdernum);
        }
    }
}
