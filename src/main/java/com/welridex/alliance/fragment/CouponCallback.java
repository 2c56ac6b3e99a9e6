/*
 * Replaces the coupon adapter's items with each loaded list. The swipe-refresh spinner is stopped
 * in the end hook, not on the result path.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CouponBean;

import java.util.List;

class CouponCallback extends HttpClieny.CallBack {
    final CouponFragment fragment;

    CouponCallback(CouponFragment couponFragment) {
        this.fragment = couponFragment;
    }

    @Override
    public void OnResult(Object obj) {
        setCoupons((List) obj);
    }

    public void setCoupons(List<CouponBean> list) {
        this.fragment.adapter.setItems(list);
    }

    @Override
    public void onEnd() {
        this.fragment.swipeRefresh.setRefreshing(false);
    }
}
