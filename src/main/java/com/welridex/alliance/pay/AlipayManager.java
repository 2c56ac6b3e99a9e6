/*
 * Keeps one shared manager that starts an Alipay payment on a new thread through PayRunnable and
 * receives the result back through PayHandler, which passes the status string to the registered
 * PayCallback.
 */
package com.welridex.alliance.pay;

import android.app.Activity;
import android.os.Handler;

import com.welridex.alliance.entity.AliOrderBean;

public class AlipayManager {

    static Activity activity;
    private String orderInfo = "";
    Handler handler;
    private static AlipayManager instance = null;
    PayCallback callback;

    private int payMode = 0;

    private AlipayManager() {
        handler = new PayHandler(this);
    }

    /**
     * Each call replaces the shared activity even when the instance already exists, and
     * PayRunnable and PayHandler read it when they run, so the latest activity passed in is the
     * one used; the first call creates the handler, so it must run on a thread with a Looper.
     */
    public static AlipayManager getInstance(Activity context) {
        activity = context;
        if (instance == null)
            instance = new AlipayManager();
        return instance;
    }

    public void pay(String orderInfo, AliOrderBean order) {

        Runnable payRunnable = new PayRunnable(this, order);

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    public interface PayCallback {
        void onResult(String result);
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void setPayMode(int mode) {
        this.payMode = mode;
    }

}
