/*
 * Receives the payment result code from AlipayManager for the order screen. "9000" counts as paid:
 * it shows a success toast and calls deductBalance. It then fills the activity's intent with the
 * order, its amount and the product id, opens PaySucceseActivity and finishes. "8000" only shows a
 * pending toast, and any other value shows failure.
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;

import com.welridex.alliance.pay.AlipayManager;
import com.welridex.alliance.util.ToastUtils;

// 支付宝回调监听 处理msg 包含支付结果和支付码
class AlipayResultListener implements AlipayManager.PayCallback {
    final OkOrderActivity activity;
    AlipayResultListener(OkOrderActivity activity) {
        this.activity = activity;
    }
    public void onResult(String msg) {
        if (TextUtils.equals(msg, "9000")) {
            ToastUtils.showToast(activity, "支付成功");
            activity.deductBalance();
            // This reuses the activity's own intent field rather than a new Intent, so any extras
            // already on it are sent as well.
            activity.intent.putExtra("item", activity.order);
            activity.intent.putExtra("price", activity.order.getAmount());
            activity.intent.putExtra("product_id", activity.productId);
            activity.intent.setClass(activity.getApplicationContext(), PaySucceseActivity.class);
            activity.startActivity(activity.intent);
            activity.finish();
        } else if (TextUtils.equals(msg, "8000")) {
            ToastUtils.showToast(activity, "支付结果确认中");
        } else {
            ToastUtils.showToast(activity, "支付失败");
        }
    }
}
