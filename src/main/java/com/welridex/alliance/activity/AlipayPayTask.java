/*
 * Runs an Alipay payment on a worker thread and hands the SDK's raw result string to
 * AlipayResultTask.
 */
package com.welridex.alliance.activity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付任务封装类。
 *
 */
class AlipayPayTask implements Runnable {
    final VendingMachineOrderActivity activity;
    final String payInfo;

    AlipayPayTask(VendingMachineOrderActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口
        final String result = alipay.pay(payInfo, true);
        // The pay call returns only when the payment flow ends, so the result is moved to the UI
        // thread before any toast or screen change happens.
        activity.runOnUiThread(new AlipayResultTask(this, result));
    }
}
