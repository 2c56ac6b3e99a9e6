/*
 * Drives the splash-ad countdown on a background thread. It posts a label update each second and
 * calls enterMain when the count reaches zero.
 */
package com.welridex.alliance.activity;

import android.os.SystemClock;

class SplashCountdownThread extends Thread {

    /**
     * Decremented by CountdownTickTask on the UI thread and read by this thread.
     */
    int secondsLeft = 8;
    final SplurgeAdCallback callback;

    SplashCountdownThread(SplurgeAdCallback splurgeAdCallback) {
        this.callback = splurgeAdCallback;
    }

    @Override
    public void run() {
        // Clearing splashActive, for example when skipping, ends the loop without calling
        // enterMain from here.
        while (this.callback.activity.splashActive) {
            this.callback.activity.runOnUiThread(new CountdownTickTask(this));
            if (this.secondsLeft != 0) {
                SystemClock.sleep(1000);
            } else {
                this.callback.activity.enterMain();
                return;
            }
        }
    }
}
