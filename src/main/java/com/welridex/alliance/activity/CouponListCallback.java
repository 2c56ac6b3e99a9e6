/*
 * Receives the coupon list for FillOrderActivity, casts the result to a list of CouponBean and
 * hands it to the activity's adapter.
 */
package com.welridex.alliance.activity;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.CouponBean;

import java.util.List;

class CouponListCallback extends com.welridex.alliance.engine.HttpClieny.CallBack {
    final FillOrderActivity act;


    CouponListCallback(FillOrderActivity act) {
        super();
       this.act = act;
    }

    @Override
    public void OnResult(Object obj) {
        showCoupons((List<CouponBean>)obj);
    }

    public void showCoupons(List<CouponBean> list) {
        // The coupon row is made visible only for a non-empty list; an empty list leaves its
        // visibility as it was, though the adapter still receives it.
        if (list.size() > 0) {
            act.findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
        }
        act.adapter.setItems(list);
    }
}
