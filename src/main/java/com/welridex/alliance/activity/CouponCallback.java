/*
 * Receives the coupon list for the order screen, reveals the coupon row when at least one coupon
 * exists, and hands the list to the activity's adapter.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CouponBean;

import java.util.List;

class CouponCallback extends HttpClieny.CallBack {
    CouponCallback(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    final FillOrderActivity activity;
    @Override
    public void OnResult(Object obj)
    {
        List<CouponBean> coupons = (List<CouponBean>) obj;
        showCoupons(coupons);
    }
    public void showCoupons(List<CouponBean> result)
    {
        if (result.size() > 0) {
            activity.findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
        }
        // The adapter gets the list even when it is empty, and an empty list leaves the row's
        // visibility as it was.
        activity.adapter.setItems(result);
    }
}
