/*
 * Runs on the UI thread once per countdown step and shows the seconds left on the skip label.
 */
package com.welridex.alliance.activity;

class CountdownTickTask implements Runnable {

    final SplashCountdownThread thread;

    CountdownTickTask(SplashCountdownThread splashCountdownThread) {
        this.thread = splashCountdownThread;
    }

    @Override
    public void run() {
        // The post-decrement shows the current value before lowering it: at 8 the label reads
        // "跳过(8s)" and 7 remains.
        this.thread.callback.activity.skipText.setText("跳过(" + this.thread.secondsLeft-- + "s)");
    }
}
