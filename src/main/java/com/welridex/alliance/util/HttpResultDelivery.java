/*
 * Runnable that hands an HttpTask's response string to that task's callback. A non-null result
 * goes to onSuccess, and null goes to onFailure with null, 0 and an empty message.
 */
package com.welridex.alliance.util;

import net.tsz.afinal.http.AjaxCallBack;

class HttpResultDelivery implements Runnable {

    final HttpTask task;
    final String result;


    HttpResultDelivery(HttpTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        AjaxCallBack callback = task.callback;
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(null, 0, "");
        }
    }

}
