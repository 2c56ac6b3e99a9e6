/*
 * Runs the blocking Alipay PayTask call off the calling thread and posts its result string to the
 * manager's handler as a message with what set to 1.
 */
package com.welridex.alliance.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.welridex.alliance.entity.AliOrderBean;

class PayRunnable implements Runnable {
    final AliOrderBean order;
    final AlipayManager manager;

    PayRunnable(AlipayManager manager, AliOrderBean order) {
        this.manager = manager;
        this.order = order;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(AlipayManager.activity);
        // The true argument asks the SDK to show its loading indicator while the payment runs.
        String result = alipay.pay(order.getOrderStr(), true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        manager.handler.sendMessage(msg);
    }
}
