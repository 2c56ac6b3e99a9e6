/*
 * Handles the Alipay result status for the order screen. On success it shows a toast, calls guoBi,
 * passes the item, its amount and the product id to PaySucceseActivity through the shared intent,
 * and closes the order screen. A pending status only shows a toast, and any other status shows a
 * failure toast.
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;

import com.welridex.alliance.pay.AlipayManager.PayCallback;
import com.welridex.alliance.util.ToastUtils;

class FillOrderPayCallback implements PayCallback {
    FillOrderPayCallback(FillOrderActivity activity)
    {
        this.activity=activity;
    }
    private final FillOrderActivity activity;
    @Override
    public void onResult(String memo)
    {
        // "9000": payment succeeded, "8000": result still being confirmed
        if (TextUtils.equals(memo, "9000")) {
            ToastUtils.showToast(activity.getApplicationContext(), "支付成功");
            activity.guoBi();
            activity.intent.putExtra("item", activity.item);
            activity.intent.putExtra("price", activity.item.getAmount());
            activity.intent.putExtra("product_id", activity.product_id);
            activity.intent.setClass(activity.getApplicationContext(), PaySucceseActivity.class);
            activity.startActivity(activity.intent);
            // Finishing after the next screen starts removes the order form from the back stack,
            // so Back does not return to it.
            activity.finish();
        } else if (TextUtils.equals(memo, "8000")) {
            ToastUtils.showToast(activity.getApplicationContext(), "支付结果确认中");

        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "支付失败");

        }
    }
}
