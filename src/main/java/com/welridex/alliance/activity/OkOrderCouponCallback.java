/*
 * Receives the coupon list for the order screen. It shows the coupon section when there are
 * coupons and passes the list to couponAdapter.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CouponBean;

import java.util.List;

class OkOrderCouponCallback extends HttpClieny.CallBack {
    final OkOrderActivity activity;
    OkOrderCouponCallback(OkOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void OnResult(Object data) {
        showCoupons((List<CouponBean>) data);
    }

    public void showCoupons(List<CouponBean> coupons) {
        // An empty list leaves the section's visibility unchanged. A null list throws here.
        if (coupons.size() > 0) {
            activity.findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
        }
        // The adapter is given the list even when it is empty, which clears any coupons shown
        // before.
        activity.couponAdapter.setItems(coupons);
    }
}
