package com.welridex.alliance.util;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Delivers an HttpGetTask result on the UI thread: the body to onSuccess, or a failure when the
 * request returned nothing.
 */
class CallbackRunnable implements Runnable {

    final HttpGetTask task;
    final String result;

    CallbackRunnable(HttpGetTask task, String result) {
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
