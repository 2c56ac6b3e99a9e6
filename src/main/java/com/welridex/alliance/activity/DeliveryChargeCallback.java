/*
 * Receives the code-list response that OrderInfoCallback requests for pay_category "1" orders. It
 * shows the DELIVERY_CHARGE value in the order screen's ll_mdf row.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.TextView;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.entity.OrderCodeBean;
import com.welridex.alliance.entity.Result;

class DeliveryChargeCallback extends HttpHelper.HttpBeanCallBack<Result<OrderCodeBean>> {
	final OrderInfoCallback outer;
	DeliveryChargeCallback(OrderInfoCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onSuccess(Object obj) {
        Result<OrderCodeBean> result = (Result)obj;
        // A response with no data returns early, so the row is neither revealed nor filled.
        if (result.getData() == null) {
            return;
        }
        showDeliveryCharge(result);
    }
    public void showDeliveryCharge(Result<OrderCodeBean> result) {
        // The row is made visible before its text is set. Both views are looked up on the activity
        // held by OrderInfoCallback.
        outer.activity.findViewById(R.id.ll_mdf).setVisibility(View.VISIBLE);
        ((TextView)outer.activity.findViewById(R.id.tv_mdf)).setText("\u00a5" + result.getData().getDELIVERY_CHARGE());
    }
}
